/*
 * Stacks a PagerSlidingTabStrip 100 px tall above a 400 px ViewPager and gives the pager three
 * titled pages. It binds the strip to the pager and taps the third tab. The pager must move to
 * index 2 and that tab's text color must change. TitledPages is a minimal PagerAdapter whose pages
 * are TextViews showing their titles.
 */
package com.syrotix.weixiamitv.slidingtab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

	@Test
	public void tappingATabShowsItsPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(activity, null);
		ViewPager pager = new ViewPager(activity);
		pager.setId(View.generateViewId());
		screen.addView(tabs, ViewGroup.LayoutParams.MATCH_PARENT, 100);
		screen.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, 400);
		activity.setContentView(screen);
		pager.setAdapter(new TitledPages("推荐", "热门", "最新"));
		tabs.setViewPager(pager);
		shadowOf(getMainLooper()).idle();

		// tabsContainer holds one TextView per page in page order, so index 2 is the tab titled
		// "最新".
		TextView third = (TextView) tabs.tabsContainer.getChildAt(2);
		assertEquals("最新", third.getText().toString());
		// The color is read before the click, while the pager is still on page 0 and this tab is
		// unselected.
		int unselectedColor = third.getCurrentTextColor();
		third.performClick();
		// Idling runs the page change and the strip's restyling before the checks.
		shadowOf(getMainLooper()).idle();

		assertEquals(2, pager.getCurrentItem());
		assertNotEquals(unselectedColor, third.getCurrentTextColor());
	}

	private static final class TitledPages extends PagerAdapter {
		private final String[] titles;

		TitledPages(String... titles) {
			this.titles = titles;
		}

		public int getCount() {
			return titles.length;
		}

		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		/**
		 * Each page is added to the container and returned as its own key, which is why
		 * isViewFromObject compares by identity and destroyItem removes the same view.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			TextView page = new TextView(container.getContext());
			page.setText(titles[position]);
			container.addView(page);
			return page;
		}

		public void destroyItem(ViewGroup container, int position, Object page) {
			container.removeView((View) page);
		}

		public boolean isViewFromObject(View view, Object page) {
			return view == page;
		}
	}
}

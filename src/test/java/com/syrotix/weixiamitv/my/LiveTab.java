package com.syrotix.weixiamitv.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

import java.util.ArrayList;

import org.robolectric.Robolectric;

/** The live tab as a user reaches it, loaded from the backend; a tap on a row's picture. */
public final class LiveTab {

	/** The live tab once its four pages are built. */
	public static LiveActivity open() {
		LiveActivity tab = Robolectric.buildActivity(LiveActivity.class).setup().get();
		Wait.until("live pages built", () -> ((ViewPager) tab.findViewById(R.id.pager)).getAdapter() != null);
		return tab;
	}

	/** The row of a page whose name (resname of a channel, title of a video) is given. */
	static SlideContentVo row(LiveActivity tab, int page, String name) {
		for (Object item : (ArrayList) tab.tabContents.get(page)) {
			SlideContentVo row = (SlideContentVo) item;
			if (name.equals(row.getResname1()) || name.equals(row.getTitle1())) {
				return row;
			}
		}
		throw new AssertionError("no row " + name + " on page " + page);
	}

	/** Taps the picture of that row on its page, as shown by the pager; returns what it started (or null). */
	public static Intent tap(LiveActivity tab, int page, String name) {
		((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(page, false);
		Wait.until("page shown", () -> adapter(tab, page) != null);
		ListAdapter rows = adapter(tab, page);
		int position = ((ArrayList) tab.tabContents.get(page)).indexOf(row(tab, page, name));
		rows.getView(position, null, null).findViewById(R.id.slide_item_template_10_bigimage).performClick();
		return shadowOf(tab).getNextStartedActivity();
	}

	private static ListAdapter adapter(LiveActivity tab, int page) {
		for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
			ListAdapter adapter = ((ListPageFragment) fragment).getListAdapter();
			if (adapter != null && adapter.getCount() > 0 && adapter.getItem(0) == ((ArrayList) tab.tabContents.get(page)).get(0)) {
				return adapter;
			}
		}
		return null;
	}
}

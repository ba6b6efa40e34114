/*
 * Adds a ListPageFragment to a bare FragmentActivity and gives it two rows. A pull down must
 * trigger DateCallback.refresh and a swipe up at the list's end must trigger Dismissable.dismiss,
 * each counted in calls. The page answers after a pause on its own thread. So waitFor sleeps and
 * advances the main looper in turns until the count appears, then requires exactly one call.
 */
package com.syrotix.weixiamitv.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.customlistfragment.CustomListView;
import com.syrotix.weixiamitv.date.callback.DateCallback;
import com.syrotix.weixiamitv.main.adapter.Dismissable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListPageFragmentTest {

	@Test
	public void tabListShowsRowsPullsToReloadAndLoadsMoreAtTheEnd() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout pages = new FrameLayout(activity);
		pages.setId(View.generateViewId());
		activity.setContentView(pages);
		// Index 0 counts refresh calls and index 1 counts dismiss calls.
		final int[] calls = { 0, 0 };
		ListPageFragment page = ListPageFragment.newInstance(0, activity, new Dismissable() {
			public void dismiss() {
				calls[1]++;
			}
		}, new DateCallback() {
			public void refresh() {
				calls[0]++;
			}
		});
		activity.getSupportFragmentManager().beginTransaction().add(pages.getId(), page).commitNow();
		// A later page of another screen, with sources of its own, leaves this page's alone.
		ListPageFragment.newInstance(1, activity, () -> { }, () -> { });
		page.setListAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "首页推荐", "热门视频" }));
		shadowOf(getMainLooper()).idle();
		// The list is read after idling so its rows are laid out.
		CustomListView list = page.getListView();
		// Row 0 is the hidden pull header.
		assertEquals("热门视频", ((TextView) list.getChildAt(2)).getText().toString());

		// A 400 px pull down from near the top of the list.
		drag(list, 20, 420);
		waitFor(calls, 0);
		// A finger on the last row swipes up: the list is at its end.
		drag(list, 90, 10);
		waitFor(calls, 1);
	}

	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Four moves in equal steps, for example 20 to 420 passes y 120, 220, 320 and 420.
		for (int step = 1; step <= 4; step++)
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * step / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** The list page answers after a pause on its own thread. */
	private static void waitFor(int[] calls, int which) throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds; idleFor moves the paused looper's clock
		// forward so delayed posts also run.
		for (int i = 0; i < 100 && calls[which] == 0; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Exactly one call, so a callback fired twice also fails.
		assertEquals(1, calls[which]);
	}
}

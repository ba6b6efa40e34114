/*
 * Builds a PullToRefreshListView in a bare activity with three rows, mode BOTH and a listener that
 * records each callback. A drag down from y 50 to 350 must call onPullDown and show the header
 * with its loading text, and onRefreshComplete then hides it. A drag up from 350 to 50 must call
 * onPullUp. drag sends a down, two moves and an up, then idles the main looper so posted work runs
 * before the checks.
 */
package com.syrotix.weixiamitv.pulltorefresh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	@Test
	public void listShowsRowsPullsDownToRefreshAndUpToLoadMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView pullList = new PullToRefreshListView(activity, null);
		activity.setContentView(pullList);
		pullList.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, new String[] { "第一集", "第二集", "第三集" }));
		pullList.setMode(PullMode.BOTH);
		final List<String> calls = new ArrayList<String>();
		pullList.setOnRefreshListener(new OnRefreshListener2() {
			public void onPullDown() {
				calls.add("down");
			}

			public void onPullUp() {
				calls.add("up");
			}
		});
		// Idling lets layout run so the list has child views to read.
		shadowOf(getMainLooper()).idle();
		// Child 1 of the inner list is the second row, so the list's own children start with the
		// first row.
		assertEquals("第二集", ((TextView) pullList.getRefreshableView().getChildAt(1)).getText().toString());

		drag(pullList, 50, 350);
		// The header is child 0 of the pull view itself, not of the inner list.
		View header = pullList.getChildAt(0);
		assertEquals(Arrays.asList("down"), calls);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals("正在加载…", ((TextView) header.findViewById(R.id.pull_bar_text)).getText().toString());
		pullList.onRefreshComplete();
		assertEquals(View.GONE, header.getVisibility());

		drag(pullList, 350, 50);
		assertEquals(Arrays.asList("down", "up"), calls);
	}

	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// The middle move halves the distance, for example 50 to 350 passes y 200.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(getMainLooper()).idle();
	}
}

/*
 * Drives a month wheel with synthetic touches under Robolectric and checks that the selected
 * index, both listener callbacks and the adapter's formatted label agree. The wheel shows months 1
 * to 12 formatted as "%02d" with the label " 月", so index 0 is "01 月".
 */
package com.syrotix.weixiamitv.date.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.syrotix.weixiamitv.date.adapter.NumberWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void monthWheelTurnsAndReportsItsItem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final WheelView monthWheel = new WheelView(activity, null);
		activity.setContentView(monthWheel);
		NumberWheelAdapter months = new NumberWheelAdapter(activity, 1, 12, "%02d");
		months.setLabel(" 月");
		monthWheel.setViewAdapter(months);
		// Slot 0 takes the index from the changing listener and slot 1 the 1-based month from the
		// scrolling listener; the starting values -1 and 0 fail the later asserts if either
		// callback never fires.
		final int[] reported = { -1, 0 };
		monthWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int index) {
				reported[0] = index;
			}
		});
		monthWheel.addScrollingListener(new WheelChangeListener() {
			public void onValueChanged() {
				reported[1] = monthWheel.getCurrentItem() + 1;
			}
		});
		// Running the main looper's pending work first lets the freshly set-up wheel finish its
		// posted work before any touch arrives.
		shadowOf(getMainLooper()).idle();

		// Two rows up (a row is 36 dp) brings the third month into the middle.
		long time = SystemClock.uptimeMillis();
		monthWheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 150, 0));
		// The finger moves from y 150 to 110 to 75, 75 px upward in all, which at Robolectric's
		// default density is just over two 36 dp rows, so the wheel settles on index 2.
		monthWheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 50, 110, 0));
		monthWheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 50, 75, 0));
		monthWheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 50, 75, 0));

		// Index 2 is zero-based: the changing listener reports 2, the scrolling listener adds 1 to
		// give month 3, and "%02d" plus the label gives "03 月".
		assertEquals(2, monthWheel.getCurrentItem());
		assertEquals(2, reported[0]);
		assertEquals(3, reported[1]);
		assertEquals("03 月", months.getItemText(monthWheel.getCurrentItem()));
	}
}

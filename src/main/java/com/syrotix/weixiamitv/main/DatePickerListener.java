/*
 * On any wheel change, refreshes the day wheel for the month now selected, passing the month
 * 1-based (index 0 gives 1) to YCSPPerformerActivity.updateDayWheel.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.date.widget.WheelChangeListener;

// Date picker listener
final class DatePickerListener implements WheelChangeListener {

	final YCSPPerformerActivity activity;

	DatePickerListener(YCSPPerformerActivity host) {
        activity = host;
    }

    @Override
	public final void onValueChanged() {
    	YCSPPerformerActivity.updateDayWheel(activity, activity.monthWheel.getCurrentItem() + 1);
	}
}

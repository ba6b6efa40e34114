/*
 * When the month wheel moves, turns its zero-based index into a month number, e.g. index 1 gives
 * 2, and passes it to updateDays.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.date.widget.WheelChangeListener;

final class MonthSelectListener implements WheelChangeListener {
	final PersonalInfoActivity activity;

	MonthSelectListener(PersonalInfoActivity personalInfoActivity) {
		this.activity = personalInfoActivity;
	}

	public final void onValueChanged() {
		int i = 1 + this.activity.monthWheel.getCurrentItem();
		PersonalInfoActivity.updateDays(this.activity, i);
	}
}

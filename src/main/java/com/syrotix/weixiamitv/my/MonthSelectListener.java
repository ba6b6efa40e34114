package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.date.widget.WheelChangeListener;

final class MonthSelectListener implements WheelChangeListener {
	final PersonalInfoActivity activity;

	MonthSelectListener(PersonalInfoActivity paramPersonalInfoActivity) {
		this.activity = paramPersonalInfoActivity;
	}

	public final void onValueChanged() {
		int i = 1 + this.activity.monthWheel.getCurrentItem();
		PersonalInfoActivity.updateDays(this.activity, i);
	}
}

package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

final class DialogCancelTouchListener implements View.OnTouchListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DialogCancelTouchListener(PersonalInfoActivity paramPersonalInfoActivity, AlertDialog paramAlertDialog) {
		this.activity = paramPersonalInfoActivity;
		this.dialog = paramAlertDialog;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		this.dialog.cancel();
		return false;
	}
}

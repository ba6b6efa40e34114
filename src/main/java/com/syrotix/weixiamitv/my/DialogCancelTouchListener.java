/*
 * Cancels its dialog on any touch event on the attached view; returning false lets the view go on
 * handling that event.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

final class DialogCancelTouchListener implements View.OnTouchListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DialogCancelTouchListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.dialog = alertDialog;
	}

	public final boolean onTouch(View v, MotionEvent motionEvent) {
		this.dialog.cancel();
		return false;
	}
}

/*
 * Cancels its dialog on a click and leaves the activity's fields unchanged; cancel also runs any
 * cancel listener the dialog has.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DateDialogCancelListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DateDialogCancelListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
	}
}

/*
 * Cancels its dialog on a click, so nothing picked in the dialog is written back to the activity.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DialogCancelClickListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
	}
}

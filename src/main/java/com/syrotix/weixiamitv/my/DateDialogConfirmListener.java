/*
 * Reads the year, month and day wheels, writes the date into birthdayText, starts a profile upload
 * that sends that text, and then cancels the dialog.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DateDialogConfirmListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DateDialogConfirmListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View v) {
		// year wheel starts at 1950, month and day wheels at index 0
		String str1 = String.valueOf(1950 + this.activity.yearWheel.getCurrentItem());
		String str2 = "-" + (1 + this.activity.monthWheel.getCurrentItem()) + "-";
		// The date has no zero padding, e.g. wheel indexes 40, 2 and 8 give 1990-3-9.
		String str3 = str1 + str2 + (1 + this.activity.dayWheel.getCurrentItem());
		this.activity.birthdayText.setText(str3);
		new PersonalInfoUploadThread(this.activity).start();
		this.dialog.cancel();
	}
}

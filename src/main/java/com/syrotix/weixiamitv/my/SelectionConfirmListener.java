/*
 * Confirms the sex picker: the gender wheel's index selects an entry of options, which is shown in
 * sexText. A profile upload then starts and the dialog is cancelled.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class SelectionConfirmListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final String[] options;
	private final AlertDialog dialog;

	SelectionConfirmListener(PersonalInfoActivity personalInfoActivity, String[] arrayOfString, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.options = arrayOfString;
		this.dialog = alertDialog;
	}

	public final void onClick(View v) {
		int i = this.activity.genderWheel.getCurrentItem();
		// The wheel index must fall inside options, e.g. index 1 of a two-entry array picks the
		// second.
		this.activity.sexText.setText(this.options[i]);
		new PersonalInfoUploadThread(this.activity).start();
		this.dialog.cancel();
	}
}

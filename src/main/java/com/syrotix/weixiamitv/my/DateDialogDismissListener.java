/*
 * Closes its dialog with dismiss, so unlike the cancel handlers it does not run the dialog's
 * cancel listener, and no activity field changes.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DateDialogDismissListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DateDialogDismissListener(PersonalInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}

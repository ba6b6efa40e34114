package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DateDialogCancelListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	DateDialogCancelListener(PersonalInfoActivity paramPersonalInfoActivity, AlertDialog paramAlertDialog) {
		this.activity = paramPersonalInfoActivity;
		this.dialog = paramAlertDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.cancel();
	}
}

package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class ItemDialogCancelListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	ItemDialogCancelListener(PersonalInfoActivity paramPersonalInfoActivity, AlertDialog paramAlertDialog) {
		this.activity = paramPersonalInfoActivity;
		this.dialog = paramAlertDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.cancel();
	}
}

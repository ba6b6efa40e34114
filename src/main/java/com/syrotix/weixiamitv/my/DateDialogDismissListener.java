package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class DateDialogDismissListener implements View.OnClickListener {
	final PersonalInfoActivity paramPersonalInfoActivity;
	private final AlertDialog paramAlertDialog;

	DateDialogDismissListener(PersonalInfoActivity paramPersonalInfoActivity, AlertDialog paramAlertDialog) {
		this.paramPersonalInfoActivity = paramPersonalInfoActivity;
		this.paramAlertDialog = paramAlertDialog;
	}

	public final void onClick(View paramView) {
		this.paramAlertDialog.dismiss();
	}
}

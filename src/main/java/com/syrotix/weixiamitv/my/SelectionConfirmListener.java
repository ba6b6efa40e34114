package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class SelectionConfirmListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final String[] options;
	private final AlertDialog dialog;

	SelectionConfirmListener(PersonalInfoActivity paramPersonalInfoActivity, String[] paramArrayOfString, AlertDialog paramAlertDialog) {
		this.activity = paramPersonalInfoActivity;
		this.options = paramArrayOfString;
		this.dialog = paramAlertDialog;
	}

	public final void onClick(View paramView) {
		int i = this.activity.genderWheel.getCurrentItem();
		this.activity.sexText.setText(this.options[i]);
		new PersonalInfoUploadThread(this.activity).start();
		this.dialog.cancel();
	}
}

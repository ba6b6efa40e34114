/*
 * Confirms the area picker: shows province, city and district as one string in the location text,
 * starts a profile upload, then closes the dialog.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.view.View;

final class AddressConfirmListener implements View.OnClickListener {
	final PersonalInfoActivity activity;
	private final AlertDialog dialog;

	AddressConfirmListener(PersonalInfoActivity personalInfoActivity, AlertDialog alertDialog) {
		this.activity = personalInfoActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View v) {
		// Parts are joined with no separator, e.g. A, B and C give ABC; the upload sends province
		// and city only.
		String str = this.activity.currentProvince + this.activity.currentCity + this.activity.currentDistrict;
		this.activity.locationText.setText(str);
		new PersonalInfoUploadThread(this.activity).start();
		this.dialog.dismiss();
	}
}

package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class UploadChoiceListener implements DialogInterface.OnClickListener {
	final PersonalSpaceActivity activity;

	UploadChoiceListener(PersonalSpaceActivity paramPersonalSpaceActivity) {
		this.activity = paramPersonalSpaceActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (paramInt == 0) {
			String[] arrayOfString2 = { "上传至主题征集", "上传至随手拍" };
			AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(this.activity);
			localBuilder2.setItems(arrayOfString2, new TopicUploadChoiceListener(this));
			localBuilder2.create().show();
		} else {
			String[] arrayOfString1 = { "上传至主题征集", "上传至随手拍" };
			AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this.activity);
			localBuilder1.setItems(arrayOfString1, new PublishChoiceListener(this));
			localBuilder1.create().show();
		}
	}
}

/*
 * First-level upload menu on the personal space screen. Item 0 opens a second menu routed to
 * UpVideoActivity through TopicUploadChoiceListener; any other item opens the same labels routed
 * to PublishedActivity through PublishChoiceListener.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class UploadChoiceListener implements DialogInterface.OnClickListener {
	final PersonalSpaceActivity activity;

	UploadChoiceListener(PersonalSpaceActivity personalSpaceActivity) {
		this.activity = personalSpaceActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which == 0) {
			// Both branches show identical labels; only the listener, and so the target screen,
			// differs.
			String[] arrayOfString2 = { "上传至主题征集", "上传至随手拍" };
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
			builder2.setItems(arrayOfString2, new TopicUploadChoiceListener(this));
			builder2.create().show();
		} else {
			String[] arrayOfString1 = { "上传至主题征集", "上传至随手拍" };
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this.activity);
			builder1.setItems(arrayOfString1, new PublishChoiceListener(this));
			builder1.create().show();
		}
	}
}

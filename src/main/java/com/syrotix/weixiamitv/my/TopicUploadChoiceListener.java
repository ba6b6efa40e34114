/*
 * Second-level upload menu: item 0 or 1 opens UpVideoActivity with the phone number as author and
 * a fixed class code and name; other indexes do nothing.
 */
package com.syrotix.weixiamitv.my;

import android.content.DialogInterface;
import android.content.Intent;

final class TopicUploadChoiceListener implements DialogInterface.OnClickListener {
	final UploadChoiceListener parent;

	TopicUploadChoiceListener(UploadChoiceListener uploadChoiceListener) {
		this.parent = uploadChoiceListener;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (which) {
		case 0:
			Intent intent2 = new Intent();
			intent2.putExtra("authorname", this.parent.activity.phoneNumber);
			// Item 0 maps to class code 4000 and item 1 to 4001, in the order of the labels built
			// in UploadChoiceListener.
			intent2.putExtra("classcode", "4000");
			intent2.putExtra("classname", "主题征集");
			intent2.setClass(this.parent.activity, UpVideoActivity.class);
			this.parent.activity.startActivity(intent2);
			break;
		case 1:
			Intent intent1 = new Intent();
			intent1.putExtra("authorname", this.parent.activity.phoneNumber);
			intent1.putExtra("classcode", "4001");
			intent1.putExtra("classname", "随手拍");
			intent1.setClass(this.parent.activity, UpVideoActivity.class);
			this.parent.activity.startActivity(intent1);
			break;
		}
	}
}

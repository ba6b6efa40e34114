package com.syrotix.weixiamitv.my;

import android.content.DialogInterface;
import android.content.Intent;

final class TopicUploadChoiceListener implements DialogInterface.OnClickListener {
	final UploadChoiceListener parent;

	TopicUploadChoiceListener(UploadChoiceListener paramUploadChoiceListener) {
		this.parent = paramUploadChoiceListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		switch (paramInt) {
		case 0:
			Intent localIntent2 = new Intent();
			localIntent2.putExtra("authorname", this.parent.activity.phoneNumber);
			localIntent2.putExtra("classcode", "4000");
			localIntent2.putExtra("classname", "主题征集");
			localIntent2.setClass(this.parent.activity, UpVideoActivity.class);
			this.parent.activity.startActivity(localIntent2);
			break;
		case 1:
			Intent localIntent1 = new Intent();
			localIntent1.putExtra("authorname", this.parent.activity.phoneNumber);
			localIntent1.putExtra("classcode", "4001");
			localIntent1.putExtra("classname", "随手拍");
			localIntent1.setClass(this.parent.activity, UpVideoActivity.class);
			this.parent.activity.startActivity(localIntent1);
			break;
		}
	}
}

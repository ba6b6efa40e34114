package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PersonalSpaceHandler extends Handler {
	final PersonalSpaceActivity activity;

	PersonalSpaceHandler(PersonalSpaceActivity paramPersonalSpaceActivity) {
		this.activity = paramPersonalSpaceActivity;
	}

	public final void handleMessage(Message paramMessage) {
		Intent localIntent;
		switch (paramMessage.arg1) {
		case 1:
			localIntent = new Intent(this.activity, PersonalInfoActivity.class);
			localIntent.putExtra("userInfo", this.activity.userId);
			localIntent.putExtra("userId", this.activity.account);
			localIntent.putExtra("headimgurl", this.activity.avatarUrl);
			this.activity.startActivityForResult(localIntent, 0);
			break;
		case 2:
			if (this.activity.loginStatus.equals("1")) {
				if (this.activity.avatarUrl.equals("")) {
					this.activity.avatarView.setImageResource(2130837593);
				} else {
					this.activity.sessionHelper.display(this.activity.avatarUrl, this.activity.avatarView);
				}
				if (this.activity.phoneNumber.equals("null")) {
					this.activity.nicknameView.setText(this.activity.account);
					break;
				}
				this.activity.nicknameView.setText(this.activity.phoneNumber);
				break;
			}
			this.activity.avatarView.setImageResource(2130837593);
		}
	}
}

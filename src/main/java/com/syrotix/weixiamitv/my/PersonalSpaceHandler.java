/*
 * Applies results on the personal space screen by arg1. A value of 1 opens the profile screen for
 * a result; a value of 2 fills the avatar and name from the activity's login fields.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PersonalSpaceHandler extends Handler {
	final PersonalSpaceActivity activity;

	PersonalSpaceHandler(PersonalSpaceActivity personalSpaceActivity) {
		this.activity = personalSpaceActivity;
	}

	public final void handleMessage(Message message) {
		Intent intent;
		switch (message.arg1) {
		case 1:
			intent = new Intent(this.activity, PersonalInfoActivity.class);
			// Key userInfo carries the userId field and key userId carries account, so the profile
			// screen must read them under these keys.
			intent.putExtra("userInfo", this.activity.userId);
			intent.putExtra("userId", this.activity.account);
			intent.putExtra("headimgurl", this.activity.avatarUrl);
			// Request code 0; the profile screen's back button answers with result code 0.
			this.activity.startActivityForResult(intent, 0);
			break;
		case 2:
			// Only loginStatus 1 loads the stored avatar and name; any other status falls through
			// to the default avatar and leaves the name unchanged.
			if (this.activity.loginStatus.equals("1")) {
				// An empty avatarUrl shows drawable qc instead of loading an image.
				if (this.activity.avatarUrl.equals("")) {
					this.activity.avatarView.setImageResource(R.drawable.qc);
				} else {
					this.activity.sessionHelper.display(this.activity.avatarUrl, this.activity.avatarView);
				}
				// The string null, not a null reference, marks a missing phone number; in that
				// case account is shown instead.
				if (this.activity.phoneNumber.equals("null")) {
					this.activity.nicknameView.setText(this.activity.account);
					break;
				}
				this.activity.nicknameView.setText(this.activity.phoneNumber);
				break;
			}
			this.activity.avatarView.setImageResource(R.drawable.qc);
		}
	}
}

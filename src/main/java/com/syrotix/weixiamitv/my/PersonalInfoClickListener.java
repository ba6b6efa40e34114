package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tencent.tauth.Tencent;

final class PersonalInfoClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	PersonalInfoClickListener(PersonalInfoActivity paramPersonalInfoActivity) {
		this.activity = paramPersonalInfoActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent1;
		switch (paramView.getId()) {
		case 2131427388:
			localIntent1 = new Intent(this.activity, PersonalSpaceActivity.class);
			localIntent1.putExtra("nickName", this.activity.nicknameInput.getText().toString());
			localIntent1.putExtra("userhead", this.activity.avatarBitmap);
			this.activity.setResult(0, localIntent1);
			this.activity.finish();
			break;
		case 2131427389:
			this.activity.openGalleryPicker();
			break;
		case 2131427392:
			new PersonalInfoUploadThread(this.activity).start();
			this.activity.nicknameInput.clearFocus();
			break;
		case 2131427394:
			PersonalInfoActivity.showBirthdayDialog(this.activity);
			break;
		case 2131427396:
			PersonalInfoActivity.showSexDialog(this.activity);
			break;
		case 2131427398:
			PersonalInfoActivity.showAreaDialog(this.activity);
			break;
		case 2131427401:
			Intent localIntent3 = new Intent(this.activity, ResetPasswordActivity.class);
			localIntent3.putExtra("phoneNumber", this.activity.accountText.getText().toString());
			this.activity.startActivity(localIntent3);
			break;
		case 2131427403:
			// log out: clear the stored login and the QQ / Weibo sessions
			this.activity.preferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			this.activity.preferencesEditor = this.activity.preferences.edit();
			this.activity.preferencesEditor.clear();
			this.activity.preferencesEditor.putString("loginStatus", "0");
			this.activity.preferencesEditor.putString("account", "");
			this.activity.preferencesEditor.commit();
			Tencent.createInstance("YOUR_QQ_APP_ID", this.activity.getApplicationContext()).logout(this.activity.getApplicationContext());
			ShareSDK.initSDK(this.activity);
			cn.sharesdk.framework.Platform localPlatform1 = ShareSDK.getPlatform(this.activity, SinaWeibo.NAME);
			localPlatform1.getDb().removeAccount();
			Intent localIntent2 = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(localIntent2);
			this.activity.finish();
			break;
		}
	}
}

/*
 * Dispatches clicks on the profile screen by view id. Back returns nickname and avatar to the
 * caller, the avatar row opens the gallery picker, and save uploads the profile. The birthday, sex
 * and area rows open their dialogs, the password row opens the reset screen, and logout clears the
 * stored session before returning to login.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tencent.tauth.Tencent;

final class PersonalInfoClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity) {
		this.activity = personalInfoActivity;
	}

	public final void onClick(View v) {
		Intent intent1;
		switch (v.getId()) {
		case R.id.person_data_back:
			intent1 = new Intent(this.activity, PersonalSpaceActivity.class);
			intent1.putExtra("nickName", this.activity.nicknameInput.getText().toString());
			intent1.putExtra("userhead", this.activity.avatarBitmap);
			// Result code 0 carries the typed nickname and the current avatarBitmap back to the
			// screen that started this one.
			this.activity.setResult(0, intent1);
			this.activity.finish();
			break;
		case R.id.person_data_rl_tou:
			this.activity.openGalleryPicker();
			break;
		case R.id.btn_edit_ok_user_data:
			new PersonalInfoUploadThread(this.activity).start();
			this.activity.nicknameInput.clearFocus();
			break;
		case R.id.person_data_edit_birthday:
			PersonalInfoActivity.showBirthdayDialog(this.activity);
			break;
		case R.id.person_data_edit_sex:
			PersonalInfoActivity.showSexDialog(this.activity);
			break;
		case R.id.person_data_edit_place:
			PersonalInfoActivity.showAreaDialog(this.activity);
			break;
		case R.id.person_data_change_password:
			Intent intent3 = new Intent(this.activity, ResetPasswordActivity.class);
			// The reset screen receives whatever accountText shows as its phone number.
			intent3.putExtra("phoneNumber", this.activity.accountText.getText().toString());
			this.activity.startActivity(intent3);
			break;
		case R.id.person_data_logout:
			// log out: clear the stored login and the QQ / Weibo sessions
			this.activity.preferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			this.activity.preferencesEditor = this.activity.preferences.edit();
			// clear removes every key in userInfo, then loginStatus 0 and an empty account are
			// written back and saved together.
			this.activity.preferencesEditor.clear();
			this.activity.preferencesEditor.putString("loginStatus", "0");
			this.activity.preferencesEditor.putString("account", "");
			// commit writes synchronously, so the login screen started below already reads
			// loginStatus 0.
			this.activity.preferencesEditor.commit();
			Tencent.createInstance("YOUR_QQ_APP_ID", this.activity.getApplicationContext()).logout(this.activity.getApplicationContext());
			ShareSDK.initSDK(this.activity);
			// initSDK runs before getPlatform, so the Weibo platform is looked up in an
			// initialized SDK.
			cn.sharesdk.framework.Platform platform1 = ShareSDK.getPlatform(this.activity, SinaWeibo.NAME);
			platform1.getDb().removeAccount();
			Intent intent2 = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(intent2);
			// finish after startActivity takes the profile screen off the back stack, so pressing
			// back on the login screen does not return to it.
			this.activity.finish();
			break;
		}
	}
}

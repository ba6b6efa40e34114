package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.syrotix.weixiamitv.main.BottomMenuActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqUserInfoListener implements IUiListener {
	final LoginActivity activity;

	QqUserInfoListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onCancel() {
	}

	public final void onComplete(Object paramObject) {
		if (paramObject != null)
			try {
				JSONObject localJSONObject = (JSONObject) paramObject;
				localJSONObject.getInt("ret");

				System.out.println("json=" + localJSONObject);
				this.activity.verifyCode = localJSONObject.getString("nickname");

				new LoginRegisterThread(this.activity).start();
				new OpenIdLoginThread(this.activity).start();
				this.activity.preferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				this.activity.preferencesEditor = this.activity.preferences.edit();
				this.activity.preferencesEditor.putString("account", this.activity.phoneNumber);
				this.activity.preferencesEditor.putString("loginStatus", "1");
				this.activity.preferencesEditor.commit();
				Intent localIntent = new Intent();
				localIntent.putExtra("loginuserid", this.activity.phoneNumber);
				localIntent.putExtra("status", "100");
				localIntent.setClass(this.activity, BottomMenuActivity.class);
				this.activity.startActivity(localIntent);
				this.activity.finish();
			} catch (Exception localException) {
				localException.printStackTrace();
				Toast.makeText(this.activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
			}
	}

	public final void onError(UiError paramUiError) {
	}
}

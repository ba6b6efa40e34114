/*
 * Completes a QQ login once the profile arrives. It keeps the nickname, starts the register and
 * openid-login threads, and saves the openid as the account with loginStatus 1. It then opens the
 * main menu with status 100 and closes the login screen. Any exception in these steps shows a
 * failure toast.
 */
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

	QqUserInfoListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public final void onCancel() {
	}

	public final void onComplete(Object object) {
		if (object != null)
			try {
				JSONObject jsonObject = (JSONObject) object;
				// ret is read only so that a reply without it throws and reaches the failure
				// toast.
				jsonObject.getInt("ret");

				System.out.println("json=" + jsonObject);
				// The nickname is kept in the activity's verifyCode field.
				this.activity.verifyCode = jsonObject.getString("nickname");

				// Both threads are started and not awaited, so the screen change below goes ahead
				// without either server reply.
				new LoginRegisterThread(this.activity).start();
				new OpenIdLoginThread(this.activity).start();
				this.activity.preferences = this.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				this.activity.preferencesEditor = this.activity.preferences.edit();
				this.activity.preferencesEditor.putString("account", this.activity.phoneNumber);
				this.activity.preferencesEditor.putString("loginStatus", "1");
				// commit is synchronous, so the main menu already reads loginStatus 1.
				this.activity.preferencesEditor.commit();
				Intent intent = new Intent();
				intent.putExtra("loginuserid", this.activity.phoneNumber);
				intent.putExtra("status", "100");
				intent.setClass(this.activity, BottomMenuActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			} catch (Exception exception) {
				exception.printStackTrace();
				Toast.makeText(this.activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
			}
	}

	public final void onError(UiError uiError) {
	}
}

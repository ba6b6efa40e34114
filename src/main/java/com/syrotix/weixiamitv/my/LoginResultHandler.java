/*
 * Handler that reacts to login screen results and picks its branch from msg.arg1. Code 1 first
 * checks that both input fields are filled. It then uses accountPassword, set earlier by a worker
 * thread, to decide whether the login succeeded. On success the account and a loginStatus of 1 go
 * into the userInfo preferences, and the screen either just finishes or opens BottomMenuActivity.
 * Code 2 only shows a success toast, and other codes are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrotix.weixiamitv.main.BottomMenuActivity;

/**
 * 登录页信息处理
 * 
 */
final class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// Empty fields are rejected before accountPassword is read, so no server result is
			// needed when nothing was entered.
			if (activity.accountInput.getText().toString().equals("")
					|| activity.passwordInput.getText().toString().equals("")) {
				Toast.makeText(activity.getApplicationContext(), "请输入用户名或密码",
						Toast.LENGTH_SHORT).show();
			} else {
				// Requires accountPassword to be set by the time code 1 arrives, because it is
				// dereferenced directly here.
				if (activity.accountPassword.equals("success")) {
					Toast.makeText(activity.getApplicationContext(), "登录成功",
							Toast.LENGTH_SHORT).show();
					activity.preferences = activity.getSharedPreferences(
							"userInfo", Context.MODE_PRIVATE);
					activity.preferencesEditor = activity.preferences.edit();
					activity.preferencesEditor.putString("account",
							activity.accountInput.getText().toString());// 设置ID
					activity.preferencesEditor.putString("loginStatus", "1");// 设置登陆状态
					// commit writes synchronously, so the stored login state is in place before
					// the next screen starts.
					activity.preferencesEditor.commit();
					// Same five caller names as the back button: for these the screen only
					// finishes, and any other or null classType opens BottomMenuActivity.
					if (activity.classType != null && activity.classType.equals("PlayVideoNewActivity")){
						activity.finish();
					} else if (activity.classType != null
							&& activity.classType.equals("SSPDitailsActivity")){
						activity.finish();
					}else if (activity.classType != null
							&& activity.classType.equals("YCSPVideoActivity")){
						activity.finish();
					}else if (activity.classType != null
							&& activity.classType.equals("BottomMenuActivity")){
						activity.finish();
					}else if (activity.classType != null&&activity.classType.equals("YCSPPerformerActivity")){
						activity.finish();
					}else{
					Intent it = new Intent();
					// The opened screen receives the entered account as loginuserid together with
					// status 100, the same status the back button sends.
					it.putExtra("loginuserid", activity.accountInput.getText()
							.toString());
					it.putExtra("status", "100");
					it.setClass(activity, BottomMenuActivity.class);
					activity.startActivity(it);
					activity.finish();
							}
					} else {
					Toast.makeText(activity.getApplicationContext(), "用户名或密码错误",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 2:
			// Putting the constant first lets a null accountPassword simply skip the toast.
			if ("success".equals(activity.accountPassword)) {
				Toast.makeText(activity.getApplicationContext(), "登录成功",
						Toast.LENGTH_SHORT).show();
				}
			break;
		}
	}
}

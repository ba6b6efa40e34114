/*
 * One click listener shared by the login screen's controls, choosing its action by the clicked
 * view's id. It handles the back button, opens registration or password recovery, starts a
 * password login on a new thread, and begins WeChat or QQ authorization. The QQ branch stores its
 * Tencent instance and UserInfo on the LoginActivity, so later callbacks can read them from there.
 * Unrecognised ids fall through to the default case and do nothing.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.BottomMenuActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

final class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBack:
			// When classType is one of the five listed names, back only finishes the login screen.
			// A null or any other value opens BottomMenuActivity with status 100 before finishing.
			if (activity.classType != null&&activity.classType.equals("PlayVideoNewActivity")){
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
			}else {
			Intent it = new Intent();
			it.setClass(activity, BottomMenuActivity.class);
			it.putExtra("status", "100");
			activity.startActivity(it);
			activity.finish();
			}
			break;
		case R.id.loginTv_register:
			Intent it_regist = new Intent();
			it_regist.setClass(activity, RegisteredActivity.class);
			activity.startActivity(it_regist);
			break;
		case R.id.loginTv_forgetPwd:
			Intent it_forgetword = new Intent();
			it_forgetword.setClass(activity, RetrievePasswordActivity.class);
			activity.startActivity(it_forgetword);
			break;
		case R.id.loginBtn_login:
			// The password login is started on its own thread rather than run inside this click
			// callback.
			new PasswordLoginThread(activity).start();
			break;
		case R.id.login_wechat:
			Wechat wechat = new Wechat(activity);
			// WeChat authorization goes through the LoginActivity's static authorize helper with a
			// new Wechat platform object.
			LoginActivity.authorize(activity, wechat);
			break;
		case R.id.login_qq:
			// Each QQ tap creates a fresh Tencent instance and a UserInfo built from its token,
			// replacing any earlier ones on the activity.
			activity.tencent = Tencent.createInstance(
					"YOUR_QQ_APP_ID", activity.getApplicationContext());
			activity.userInfo = new UserInfo(activity, activity.tencent
					.getQQToken());
			QqLoginListener loginListener = new QqLoginListener(activity);
			// Login is only started when there is no valid session; with a valid session this tap
			// does nothing further.
			if (!activity.tencent.isSessionValid()) {
				activity.tencent.login(activity, "all", loginListener);

			}
			break;

		default:
			break;
		}
	}
}

package com.syrotix.weixiamitv.my;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void onCancel() {
	}

	public final void onComplete(Object paramObject) {
		System.out.println("有数据返回..");
		if (paramObject != null)
			try {
				JSONObject localJSONObject = (JSONObject) paramObject;

				int k = localJSONObject.getInt("ret");
				System.out.println("ret=" + k);
				if (k == 0) {
					this.activity.phoneNumber = localJSONObject.getString("openid");
					String str1 = localJSONObject.getString("access_token");
					String str2 = localJSONObject.getString("expires_in");
					this.activity.tencent.setOpenId(this.activity.phoneNumber);

					this.activity.tencent.setAccessToken(str1, str2);

					QqUserInfoListener localQqUserInfoListener = 
							new QqUserInfoListener(this.activity);
					this.activity.userInfo.getUserInfo(localQqUserInfoListener);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}

	public final void onError(UiError paramUiError) {
	}
}

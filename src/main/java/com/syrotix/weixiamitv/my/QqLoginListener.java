/*
 * Handles the QQ login reply. On ret 0 it stores the openid in phoneNumber, hands openid and token
 * to the Tencent instance, and requests the user profile, whose reply goes to QqUserInfoListener.
 * Cancel and error do nothing.
 */
package com.syrotix.weixiamitv.my;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public final void onCancel() {
	}

	public final void onComplete(Object object) {
		System.out.println("有数据返回..");
		if (object != null)
			try {
				JSONObject jsonObject = (JSONObject) object;

				int k = jsonObject.getInt("ret");
				System.out.println("ret=" + k);
				if (k == 0) {
					// From here phoneNumber holds the openid, which the login thread and the
					// preferences use as the account.
					this.activity.phoneNumber = jsonObject.getString("openid");
					String str1 = jsonObject.getString("access_token");
					String str2 = jsonObject.getString("expires_in");
					this.activity.tencent.setOpenId(this.activity.phoneNumber);

					this.activity.tencent.setAccessToken(str1, str2);

					QqUserInfoListener qqUserInfoListener = 
							new QqUserInfoListener(this.activity);
					this.activity.userInfo.getUserInfo(qqUserInfoListener);
				}
			} catch (Exception exception) {
				// A missing key or a reply that is not a JSONObject ends here and is only printed;
				// no profile request is made.
				exception.printStackTrace();
			}
	}

	public final void onError(UiError uiError) {
	}
}

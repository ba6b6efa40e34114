package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordLoginThread extends Thread {
	final LoginActivity activity;

	PasswordLoginThread(LoginActivity paramLoginActivity) {
		this.activity = paramLoginActivity;
	}

	public final void run() {
		Logger.error("begin request");

		ApiClient localApiClient = new ApiClient();
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("userid", this.activity.accountInput.getText().toString());
			localJSONObject.put("password", LoginActivity.md5(this.activity.passwordInput.getText().toString()));
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}

		activity.accountName = localApiClient.request(CodeConstants.code502, localJSONObject);

		JSONObject localJSONObject1 = null;
		try {
			localJSONObject1 = new JSONObject(activity.accountName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (localJSONObject1 != null) {
			JSONObject localJSONObject2 = localJSONObject1.optJSONObject("message");
			if (localJSONObject2 != null) {
				activity.accountPassword = localJSONObject2.optString("result");
			}
		}

		Message localMessage = new Message();
		localMessage.arg1 = 1;
		activity.handler.sendMessage(localMessage);
	}
}

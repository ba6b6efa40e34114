/*
 * Logs in with the QQ openid on a worker thread. It posts the openid under request code code502
 * and keeps the raw reply in accountName. It then stores message.result in accountPassword and
 * posts arg1 3 to the activity's handler.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class OpenIdLoginThread extends Thread {
	final LoginActivity activity;

	OpenIdLoginThread(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public final void run() {
		Logger.error("begin request");

		ApiClient apiClient = new ApiClient();
		JSONObject jsonObject = new JSONObject();
		try {
			// the QQ openid is sent as both user id and password
			jsonObject.put("userid", this.activity.phoneNumber);
			jsonObject.put("password", this.activity.phoneNumber);
		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		// request blocks this worker thread; the reply is kept as a string and parsed below.
		activity.accountName = apiClient.request(CodeConstants.code502, jsonObject);

		JSONObject json1 = null;
		try {
			// If the reply is not JSON, the exception is printed, accountPassword keeps its old
			// value, and the message is still sent.
			json1 = new JSONObject(activity.accountName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (json1 != null) {
			JSONObject json2 = json1.optJSONObject("message");
			if (json2 != null) {
				activity.accountPassword = json2.optString("result");
			}
		}

		Message msg = new Message();
		msg.arg1 = 3;
		activity.handler.sendMessage(msg);
	}
}

/*
 * Background thread that posts registration fields taken from the LoginActivity to the code501
 * endpoint. The raw response is stored in accountName, and the message object's result value in
 * accountPassword. It then sends a Message with arg1 2 to the activity's handler, and it does so
 * even after a JSONException.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册线程，向服务器发出注册请求
 * 
 */
final class LoginRegisterThread extends Thread {
	final LoginActivity activity;

	LoginRegisterThread(LoginActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("userid", activity.phoneNumber);
			requestParams.put("password", activity.phoneNumber);
			requestParams.put("nickname", activity.verifyCode);
			requestParams.put("usertype", "2");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.accountName = apiClient.request(
				CodeConstants.code501, requestParams);
		JSONObject json = null;
		try {
			json = new JSONObject(activity.accountName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no parsable response or no message object, accountPassword keeps its earlier value,
		// which is later compared with success.
		JSONObject message = json != null ? json.optJSONObject("message")
				: null;
		if (message != null) {
			activity.accountPassword = message != null ? message.optString("result")
					: null;
		}
		// An arg1 of 2 is the code LoginResultHandler treats as the registration result.
		Message msg = new Message();
		msg.arg1 = 2;
		activity.handler.sendMessage(msg);
	}

}

package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the same request code as FetchProfileThread. It keeps the raw response in userInfoJson and
 * posts arg1 = 1.
 */
final class FetchUserInfoThread extends Thread {

	final PersonalSpaceActivity activity;

	FetchUserInfoThread(PersonalSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject messageJson = new JSONObject();
		try {
			messageJson.put("userid", this.activity.account);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.activity.userInfoJson = apiClient.request(
				CodeConstants.code503, messageJson);

		JSONObject resultJson = null;
		try {
			resultJson = this.activity.userInfoJson != null
					? new JSONObject(this.activity.userInfoJson) : null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (null != resultJson) {
			JSONObject messageJsons = resultJson.optJSONObject("message");
			if (null != messageJsons) {
				// userId gets the "user" member as text, and headimgurl is read from "user".
				this.activity.userId = messageJsons.optString("user");
				JSONObject user = messageJsons.optJSONObject("user");
				this.activity.avatarUrl = user != null ? user.optString("headimgurl") : "";
			}
		}
		Message message = new Message();
		message.arg1 = 1;
		// Sent whether or not parsing succeeded.
		this.activity.handler.sendMessage(message);
	}
}

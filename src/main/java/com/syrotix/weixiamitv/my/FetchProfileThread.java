/*
 * Fetches the signed-in user's profile off the UI thread with request CodeConstants.code503. It
 * copies message.user.nickname into phoneNumber and message.user.headimgurl into avatarUrl. A
 * missing response, unparsable JSON or a missing message or user object skips the copy, so both
 * fields keep their earlier values.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class FetchProfileThread extends Thread {

	final PersonalSpaceActivity activity;

	FetchProfileThread(PersonalSpaceActivity activity) {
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

		String responseResult = apiClient.request(
				CodeConstants.code503, messageJson);

		JSONObject resultJson = null;
		if (null != responseResult) {
			try {
				resultJson = new JSONObject(responseResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (null != resultJson) {
			JSONObject messageJsons = resultJson.optJSONObject("message");
			if (null != messageJsons) {
				JSONObject userListJson = messageJsons
						.optJSONObject("user");
				if (null != userListJson) {
					this.activity.phoneNumber = userListJson.optString("nickname");
					this.activity.avatarUrl = userListJson.optString("headimgurl");
				}
			}
		}

		// arg1 = 2 is posted on every path, so the activity hears back even when nothing was
		// copied.
		Message message = new Message();
		message.arg1 = 2;
		this.activity.handler.sendMessage(message);
	}
}

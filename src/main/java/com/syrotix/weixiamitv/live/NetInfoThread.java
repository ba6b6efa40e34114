/*
 * Looks up the network info of the device named by activity.liveDevToken with request code 1032
 * and stores its dmip value in activity.deviceIp, which PlayerStartRunnable later hands to the
 * player. Message 10 is posted whatever the outcome, so the handler still fills the lists and
 * starts the player.
 */
package com.syrotix.weixiamitv.live;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class NetInfoThread extends Thread {
	final ZZTVDetailActivity activity;

	NetInfoThread(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("devicesn", activity.liveDevToken);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		String s = apiClient.request("1032", jsonObject);
		try {
			JSONObject jsonObject1 = (new JSONObject(s))
					.optJSONObject("message");
			if (jsonObject1 != null)
				s = jsonObject1.optString("result");
			if (s.equals("success")) {
				// netinfo holds JSON as a string, so it is parsed a second time.
				s = jsonObject1.getString("netinfo");
				jsonObject1 = new JSONObject(s);
				activity.deviceIp = jsonObject1.getString("dmip");
			}
		} catch (JSONException jsonexception1) {
			jsonexception1.printStackTrace();
		}
		Message message = new Message();
		message.arg1 = 10;
		activity.handler.sendMessage(message);
	}
}

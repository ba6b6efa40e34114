/*
 * Fetches the schedule for the date the handler passes in, two days before activity.timestamp,
 * with request code 1035, and stores the list string in activity.listJsonE, which backs the
 * two-days-ago tab. Whatever the response, it posts message 4, which makes the handler start the
 * three-days-ago fetch.
 */
package com.syrotix.weixiamitv.live;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class TwoDaysAgoScheduleThread extends Thread {
	final ZZTVDetailActivity activity;
	private String date;
	private String type;

	private TwoDaysAgoScheduleThread(ZZTVDetailActivity activity,
			String date, String type) {
		super();
		this.activity = activity;
		this.date = date;
		this.type = type;
	}

	TwoDaysAgoScheduleThread(ZZTVDetailActivity activity,
			String date, String type, byte unused) {
		this(activity, date, type);
	}

	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("date", date);
			jsonObject.put("type", type);
			jsonObject.put("offset", "0");
			jsonObject.put("rows", "30");
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		activity.responseJson = apiClient.request("1035",
				jsonObject);
		try {
			JSONObject jsonObject2 = new JSONObject(
					 activity.responseJson);
			JSONObject jsonObject1 = jsonObject2
					.optJSONObject("message");
			// resultStatus changes only when a message object is present.
			if (jsonObject1 != null)
				activity.resultStatus = jsonObject1.optString("result");
			// "success".equals(...) cannot throw even if resultStatus is null, and because the
			// message object is also required, a missing one always sets listJsonE to the empty
			// string.
			if (jsonObject1 != null && "success".equals(activity.resultStatus)) {
				try {
					activity.listJsonE = jsonObject1
							.getString("list");
				} catch (JSONException jsonexception2) {
					jsonexception2.printStackTrace();
				}
			} else {
				activity.listJsonE = "";
			}
		} catch (JSONException jsonexception1) {
			jsonexception1.printStackTrace();
		}
		Message message = new Message();
		message.arg1 = 4;
		activity.handler.sendMessage(message);
	}
}

/*
 * Loads the user's play records off the UI thread with request "1017" and turns the returned list
 * into PlayRecordItem objects in activity.recordItems. The outcome reaches the activity's handler
 * as arg1 = 1 when message.result is "success" and as arg1 = 3 otherwise. PlayRecordsHandler
 * builds the list rows when it gets 1.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadPlayRecordsThread extends Thread {

	final PlayRecordsActivity activity;

	LoadPlayRecordsThread(PlayRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject messageJson = new JSONObject();
		try {
			messageJson.put("userid", this.activity.userId);
			messageJson.put("offset", "0");
			messageJson.put("rows", "30");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String responseResult = apiClient.request(
				"1017", messageJson);
		// Keeps arg1 = 3 from being sent twice when parsing also throws after a non-success
		// result.
		boolean failureSent = false;
		try {
			JSONObject resultJson = new JSONObject(responseResult);
			JSONObject json = resultJson.optJSONObject("message");
			if (null != json) {
				// If message is missing, responseResult keeps the raw response text, which counts
				// as a failure unless it is exactly "success".
				responseResult = json.optString("result");
			}
			if (responseResult.equals("success")) {
				// recordsJson holds the raw JSON array text of the records.
				this.activity.recordsJson = json.getString("list");
			} else {
				Message message = new Message();
				message.arg1 = 3;
				this.activity.handler.sendMessage(message);
				failureSent = true;
			}
			JSONArray jsonArray = new JSONArray(this.activity.recordsJson);
			this.activity.recordItems = new ArrayList<PlayRecordItem>();
			// A record missing any of the five keys throws, which ends the loop; records added
			// before it stay in recordItems.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonItem = jsonArray.getJSONObject(i);
				this.activity.recordLoader = new PlayRecordItem();
				this.activity.recordLoader.description = jsonItem.getString("resdes");
				this.activity.recordLoader.resId = jsonItem.getString("resid");
				this.activity.recordLoader.resName = jsonItem.getString("resname");
				this.activity.recordLoader.userId = jsonItem.getString("userid");
				this.activity.recordLoader.previewImageUrl = jsonItem.getString("preimgurl");
				this.activity.recordItems.add(this.activity.recordLoader);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (!failureSent && !responseResult.equals("success")) {
				Message message = new Message();
				message.arg1 = 3;
				this.activity.handler.sendMessage(message);
			}
		}

		// Sent whenever the result is "success", even if the list parse threw partway through.
		if (responseResult.equals("success")) {
			Message message = new Message();
			message.arg1 = 1;
			this.activity.handler.sendMessage(message);
		}
	}
}

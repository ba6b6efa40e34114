package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends request "1018" with the user id and a "resid". No result is returned to the UI.
 */
final class DeleteRecordsThread extends Thread {

	final PlayRecordsActivity activity;

	DeleteRecordsThread(PlayRecordsActivity playRecordsActivity) {
		this.activity = playRecordsActivity;
	}

	@Override
	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject messageJson = new JSONObject();

		try {
			messageJson.put("userid", this.activity.userId);
			for (int i = 0; i < this.activity.selectedRecords.size(); i++) {
				// The resid is the MediaItem title, where PlayRecordsHandler stored resId.
				messageJson.put("resid", this.activity.selectedRecords.get(i).getTitle());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The response is not read.
		apiClient.request("1018", messageJson);
	}
}

package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends request "1018" with the user id and the "resid" of each record selected when the delete
 * was asked for. No result is returned to the UI.
 */
final class DeleteRecordsThread extends Thread {

	final PlayRecordsActivity activity;

	// A copy: the handler clears selectedRecords right after starting this thread.
	private final List<MediaItem> records;

	DeleteRecordsThread(PlayRecordsActivity playRecordsActivity) {
		this.activity = playRecordsActivity;
		this.records = new ArrayList<MediaItem>(playRecordsActivity.selectedRecords);
	}

	@Override
	public final void run() {
		ApiClient apiClient = new ApiClient();

		for (int i = 0; i < this.records.size(); i++) {
			JSONObject messageJson = new JSONObject();
			try {
				messageJson.put("userid", this.activity.userId);
				// The resid is the MediaItem title, where PlayRecordsHandler stored resId.
				messageJson.put("resid", this.records.get(i).getTitle());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The response is not read.
			apiClient.request("1018", messageJson);
		}
	}
}

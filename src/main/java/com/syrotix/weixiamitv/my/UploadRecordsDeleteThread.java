/*
 * Deletes the records that were selected when the thread was constructed, posting one request with
 * code 1021 per record from a background thread. Replies are not read and no message is sent back.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadRecordsDeleteThread extends Thread {
	final UploadRecordsActivity activity;
	// 选中的记录 (a copy: the handler clears selectedList right after starting this thread)
	private final List<MediaItem> records;

	UploadRecordsDeleteThread(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
		records = new ArrayList<MediaItem>(uploadRecordsActivity.selectedList);
	}

	@Override
	public final void run() {
		ApiClient client = new ApiClient();

		for (int i = 0; i < records.size(); i++) {
			JSONObject json = new JSONObject();
			try {
				json.put("userid", activity.userId); //$NON-NLS-1$
				// getTitle holds the resource id, because UploadRecordsHandler stores resId
				// through setTitle.
				json.put("resid", records.get(i).getTitle()); //$NON-NLS-1$
			} catch (JSONException e) {
				e.printStackTrace();
			}

			client.request("1021", json); //$NON-NLS-1$
		}
	}
}

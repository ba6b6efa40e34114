package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadRecordsDeleteThread extends Thread {
	final UploadRecordsActivity activity;

	UploadRecordsDeleteThread(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void run() {
		ApiClient client = new ApiClient();

		JSONObject json = new JSONObject();
		try {
			json.put("userid", activity.userId); //$NON-NLS-1$
			for (int i = 0; i < activity.selectedList.size(); i++) {
				json.put("resid", activity.selectedList.get(i).getTitle()); //$NON-NLS-1$
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		client.request("1021", json); //$NON-NLS-1$
	}
}

/*
 * Fetches the user's upload records on a background thread with request code 1022 and userid. On
 * success it keeps the message.list string in recordsJson, parses each entry into an
 * UploadRecordData in a fresh cachedRecords list and sends arg1 = 1. When result is not success it
 * sends arg1 = 3 and returns.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadRecordsLoadThread extends Thread {
	final UploadRecordsActivity activity;

	UploadRecordsLoadThread(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void run() {
		ApiClient client = new ApiClient();

		JSONObject json = new JSONObject();
		try {
			json.put("userid", activity.userId); //$NON-NLS-1$
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = client.request("1022", json); //$NON-NLS-1$

		JSONObject jsonData = null;

		try {
			jsonData = new JSONObject(data);

			JSONObject dataObj = null;
			dataObj = jsonData.optJSONObject("message"); //$NON-NLS-1$
			if (dataObj != null) {
				// data is reused: from here it holds the result string instead of the raw reply.
				// If message is missing, it keeps the raw reply and the check below goes to the
				// failure branch.
				data = dataObj.optString("result"); //$NON-NLS-1$
			}

			if (data.equals("success")) { //$NON-NLS-1$
				activity.recordsJson = dataObj.getString("list"); //$NON-NLS-1$
			} else {
				Message msg = new Message();
				msg.arg1 = 3;
				activity.handler.sendMessage(msg);
				return;
			}

			JSONArray jsonArray = new JSONArray(activity.recordsJson);

			activity.cachedRecords = new ArrayList<UploadRecordData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// recordTask is an activity field reassigned for each entry, so after the loop it
				// points at the last record added.
				activity.recordTask = new UploadRecordData();
				/* 获得返回的关键字 */
				activity.recordTask.title = jsonObject.getString("title"); //$NON-NLS-1$
				activity.recordTask.resId = jsonObject.getString("resid"); //$NON-NLS-1$
				activity.recordTask.resName = jsonObject.getString("resname"); //$NON-NLS-1$
				activity.recordTask.userId = jsonObject.getString("userid"); //$NON-NLS-1$
				activity.recordTask.fileType = jsonObject.getString("filetype"); //$NON-NLS-1$
				activity.recordTask.resDetail = jsonObject.getString("resdetail"); //$NON-NLS-1$
				activity.recordTask.preImgUrl = jsonObject.getString("preimgurl"); //$NON-NLS-1$
				activity.recordTask.size = jsonObject.getString("size"); //$NON-NLS-1$
				activity.recordTask.resUrl = jsonObject.getString("resurl"); //$NON-NLS-1$

				activity.cachedRecords.add(activity.recordTask);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A JSONException while reading entries leaves data as success, so arg1 = 1 is still sent
		// with the entries parsed before the failure; getString throws on any missing field. If
		// the reply itself is not JSON, data stays raw and no message is sent.
		if (data.equals("success")) { //$NON-NLS-1$
			Message msg = new Message();
			msg.arg1 = 1;
			activity.handler.sendMessage(msg);
		}
	}
}

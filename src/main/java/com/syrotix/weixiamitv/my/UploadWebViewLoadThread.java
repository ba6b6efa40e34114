/*
 * Requests code 2 with classcode 0 on a background thread, stores message.list from the reply in
 * activity.jsonText, then calls activity.sendMessage. sendMessage is called even when the reply is
 * null or unparsable, which leaves jsonText as it was.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadWebViewLoadThread extends Thread {
	final UploadWebViewActivity activity;

	UploadWebViewLoadThread(UploadWebViewActivity uploadWebViewActivity) {
		activity = uploadWebViewActivity;
	}

	@Override
	public final void run() {
		ApiClient client = new ApiClient();

		JSONObject json = new JSONObject();
		try {
			json.put("classcode", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = client.request("2", json); //$NON-NLS-1$

		JSONObject jsonData = null;
		try {
			if (data != null) {
				jsonData = new JSONObject(data);
			}
			if (jsonData != null) {
				JSONObject dataObj = null;
				dataObj = jsonData.optJSONObject("message"); //$NON-NLS-1$
				if (dataObj != null) {
					// getString throws when list is absent; the catch below then leaves jsonText
					// unchanged.
					activity.jsonText = dataObj.getString("list"); //$NON-NLS-1$
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.sendMessage(""); //$NON-NLS-1$
	}
}

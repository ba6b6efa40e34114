/*
 * Sends a user's state for one resource to the server on a background thread with request
 * code1009. It reports 121 on a "success" result or 101 on any failure. The fields are set before
 * start(), either directly, as the click listeners do, or through setParams.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class StateUpdateThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";
	/**
	 * Both click listeners set this to "1".
	 */
	String state = "";
	String userId = "";

	StateUpdateThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	void setParams(String resId, String userId, String state) {
		this.resId = resId;
		this.userId = userId;
		this.state = state;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("userid", userId);
			postJsonField.put("state", state);
			postJsonField.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1009,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				// The "message" value is itself JSON text and is parsed again for "result". A
				// missing key throws into the catch, which posts 101.
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					json = new JSONObject(json).getString("result");
					if (json != null && !json.equals(""))
						if (json.equals("success"))
							activity.sendHandlerMessage("", 121);
						else
							activity.sendHandlerMessage("", 101);
					else
						activity.sendHandlerMessage("", 101);
				} else {
					activity.sendHandlerMessage("", 101);
				}
			} catch (Exception e) {
				activity.sendHandlerMessage("", 101);
				e.printStackTrace();
			}
		else
			activity.sendHandlerMessage("", 101);
	}
}

/*
 * Sends the resource id to the server on a background thread, using request code1012 with only
 * "resid". It then tells PlayVideoNewActivity the outcome. It posts 171 when the nested reply's
 * result is "success". It posts 101 for any other result, an empty message, a null or empty reply,
 * or a parse error.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class RecordThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";

	RecordThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1012,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				// The "message" field is JSON text inside JSON, so it is parsed twice. A missing
				// key throws into the catch.
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					json = new JSONObject(json).getString("result");
					if (json != null && !json.equals(""))
						if (json.equals("success")) {
							activity.sendHandlerMessage("", 171);
						} else {
							activity.sendHandlerMessage("", 101);
						}
					else
						activity.sendHandlerMessage("", 101);
				} else {
					activity.sendHandlerMessage("", 101);
				}
			} catch (Exception e) {
				activity.sendHandlerMessage("", 101);
				e.printStackTrace();
			}
		else {

			activity.sendHandlerMessage("", 101);

		}
	}
}

/*
 * Sends one comment to the server on a background thread and reports back to PlayVideoNewActivity
 * with 131 on success or 101 on any failure. The fields must be set before start(). run() posts
 * comment, userid, resid and a fixed "flag" of "0" with request code1015.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";
	String extraId = "";
	String userId = "";
	String comment = "";

	CommentPostThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("comment", comment);
			postJsonField.put("flag", "0");
			postJsonField.put("userid", userId);
			postJsonField.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1015,
				postJsonField);
		// A null or empty reply from ApiClient also ends in 101.
		if (json != null && !json.equals(""))
			try {
				// The reply's "message" holds JSON text that is parsed again for "result". A
				// missing key throws and is caught as 101.
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					json = new JSONObject(json).getString("result");
					if (json != null && !json.equals(""))
						if (json.equals("success"))
							activity.sendHandlerMessage("", 131);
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

/*
 * Fetches the ad-video data for one resource on a background thread and reports the outcome to
 * PlayVideoNewActivity through sendHandlerMessage. The caller sets resId before start(). run()
 * then posts it as "resid" with request code2002 and parses the reply. On success it leaves the
 * result in activity.videoJson before posting 161.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdVideoFetchThread extends Thread {

	final PlayVideoNewActivity activity;
	String resId = "";

	AdVideoFetchThread(PlayVideoNewActivity parent) {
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
		String json = client_service_object.request(CodeConstants.code2002,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				// The reply's "message" value is itself JSON text, so it is parsed a second time.
				// A missing key makes getString throw, which lands in the catch and posts 101.
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					JSONObject resultObj = new JSONObject(json);
					json = resultObj.getString("result");
					if (json != null && !json.equals("") && json.equals("success")) {
						activity.videoJson = resultObj
								.getString("advideo");

						// strip escaping backslashes
						activity.videoJson = activity.videoJson.replace(
								"\\", "");
						// Only 161 tells the activity that videoJson holds a usable, non-empty
						// value. With the backslashes removed, "a\/b" has become "a/b".
						if (activity.videoJson != null
								&& !activity.videoJson.equals("")) {
							activity.sendHandlerMessage("", 161);
						} else {
							activity.sendHandlerMessage("", 101);
						}
					} else {
						activity.sendHandlerMessage("", 162);
					}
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

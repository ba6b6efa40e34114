/*
 * Loads the details of one resource on a background thread. It posts "resid" with request
 * code1005, takes the "res" string from the nested reply into activity.resultJson and posts 151.
 * Every failure path posts 101, including a result other than "success" and an empty "res", so the
 * activity can only tell success from failure. resId must be set before start().
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceFetchThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";

	ResourceFetchThread(PlayVideoNewActivity parent) {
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
		String json = client_service_object.request(CodeConstants.code1005,postJsonField);
		if (json != null && !json.equals(""))
			try {
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					JSONObject messageObj = new JSONObject(json);
					json = messageObj.getString("result");
					if (json != null && !json.equals("") && json.equals("success")) {
						// resultJson is written on this thread and is set before 151 is posted, so
						// whatever handles that message can read it.
						activity.resultJson = messageObj.getString("res");
						
						if (activity.resultJson != null
								&& !activity.resultJson.equals("")) {
							activity.sendHandlerMessage("", 151);
						} else {
							activity.sendHandlerMessage("", 101);
						}
					} else {
						activity.sendHandlerMessage("", 101);
					}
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

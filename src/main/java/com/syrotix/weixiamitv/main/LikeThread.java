/*
 * Sends a like for one comment on a background thread and reports to PlayVideoNewActivity with 141
 * on success or 101 otherwise. Callers fill resId, userId and commentId before start(), either
 * directly or through setParams. run() posts them with "zan" under request code1019 and reads the
 * nested reply.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";
	String userId = "";
	/**
	 * Always "1", because the field is private and nothing here changes it.
	 */
	private String zanValue = "1";
	String commentId = "";

	LikeThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	/**
	 * A static helper that only copies the three values into the thread. It must run before
	 * start(), since run() reads them once.
	 */
	static void setParams(LikeThread thread, String resId, String userId, String commentId) {
		thread.resId = resId;
		thread.userId = userId;
		thread.commentId = commentId;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("resid", resId);
			postJsonField.put("userid", userId);
			postJsonField.put("zan", zanValue);
			postJsonField.put("id", commentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1019,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					json = new JSONObject(json).getString("result");
					if (json != null && !json.equals(""))
						if (json.equals("success"))
							activity.sendHandlerMessage("", 141);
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

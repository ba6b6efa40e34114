/*
 * Sends a resource's id, the user's account and three text fields from activity.videoInfo to the
 * server with request code1016 on a background thread. It posts 181 on a "success" result or 101
 * on any failure. setParams must run before start() and while activity.videoInfo is non-null,
 * because it calls methods on it.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceInfoThread extends Thread {

	final PlayVideoNewActivity activity;
	String resId = "";
	String userId = "";
	String resName = "";
	String resDes = "";
	String preImg = "";

	ResourceInfoThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	// fills the request fields from the activity's current user and resource
	static void setParams(ResourceInfoThread thread, String resId) {
		thread.resId = resId;
		// userId is read now, so a later change to activity.account does not reach this request.
		thread.userId = thread.activity.account;
		// Each field keeps its "" default when its source is null or empty. resName takes
		// getPreimg(), resDes takes getSummary() and preImg takes getResdetail1().
		if (thread.activity.videoInfo.getPreimg() != null
				&& !thread.activity.videoInfo.getPreimg().equals("")) {
			thread.resName = thread.activity.videoInfo.getPreimg();
		}
		if (thread.activity.videoInfo.getSummary() != null
				&& !thread.activity.videoInfo.getSummary().equals("")) {
			thread.resDes = thread.activity.videoInfo.getSummary();
		}
		if (thread.activity.videoInfo.getResdetail1() != null
				&& !thread.activity.videoInfo.getResdetail1().equals("")) {
			thread.preImg = thread.activity.videoInfo.getResdetail1();
		}
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("resid", resId);
			postJsonField.put("userid", userId);
			postJsonField.put("resname", resName);
			postJsonField.put("resdes", resDes);
			postJsonField.put("preimg", preImg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1016,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				// The reply's "message" is parsed again as JSON for "result". A missing key throws
				// and posts 101.
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					json = new JSONObject(json).getString("result");
					if (json != null && !json.equals(""))
						if (json.equals("success"))
							activity.sendHandlerMessage("", 181);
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

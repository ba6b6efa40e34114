package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the resource's id, name, description and preview image with the user id; "success" posts
 * 181.
 */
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
		// Call this before start(); run() reads only these fields and never the activity.
		thread.resId = resId;
		// Unlike the fields below, the account is taken unchecked and may be null.
		thread.userId = thread.activity.account;
		// Each field is taken only when non-null and non-empty; otherwise it keeps its default "".
		if (thread.activity.resourceData.getResName() != null
				&& !thread.activity.resourceData.getResName().equals("")) {
			thread.resName = thread.activity.resourceData.getResName();
		}
		if (thread.activity.resourceData.getResDes() != null
				&& !thread.activity.resourceData.getResDes().equals("")) {
			thread.resDes = thread.activity.resourceData.getResDes();
		}
		if (thread.activity.resourceData.getPreImg() != null
				&& !thread.activity.resourceData.getPreImg().equals("")) {
			thread.preImg = thread.activity.resourceData.getPreImg();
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
		// Any failure, including a parse exception, posts 101.
		if (json != null && !json.equals(""))
			try {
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

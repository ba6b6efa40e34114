/*
 * Sends a state value for a user and resource on a worker thread. It signals the video activity
 * with 121 when the server's nested result is success, 101 otherwise. setParams sets resId, userId
 * and state before start(), and run() sends them as userid, state and resid under code1009.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResStateRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";
	String state = "";
	String userId = "";

	ResStateRequest(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Call before start(), because run() reads these fields on the new thread.
	 */
	static void setParams(ResStateRequest request, String resId, String userId, String state) {
		request.resId = resId;
		request.userId = userId;
		request.state = state;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("userid", userId);
			dataObject.put("state", state);
			dataObject.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1009, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				// A null or empty message, a missing key or bad JSON all end in 101, through these
				// branches or the catch.
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.sendMessageToHandler("", 121);
					} else {
						activity.sendMessageToHandler("", 101);
					}
				} else {
					activity.sendMessageToHandler("", 101);
				}
			} catch (Exception e) {
				activity.sendMessageToHandler("", 101);
				e.printStackTrace();
			}
		} else {
			activity.sendMessageToHandler("", 101);
		}
	}

}

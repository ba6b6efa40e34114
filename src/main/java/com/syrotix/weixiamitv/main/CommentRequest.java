/*
 * Posts one comment for a resource on a worker thread and tells the activity the outcome by
 * handler code. setParams fills resId, userId, state and comment before start(). run() sends
 * comment, userid, resid and a fixed flag of "0" under code1015. It then parses the JSON text in
 * the reply's message field and signals 131 when its result is success, 101 otherwise.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";
	String state = "";
	String userId = "";
	String comment = "";

	CommentRequest(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Must be called before start(), since run() reads these fields on the new thread.
	 */
	static void setParams(CommentRequest request, String resId, String userId, String state, String comment) {
		request.resId = resId;
		request.userId = userId;
		request.state = state;
		request.comment = comment;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("comment", comment);
			dataObject.put("flag", "0");
			dataObject.put("userid", userId);
			dataObject.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Any failure, from an empty reply through a missing key to a non-success result, ends in
		// code 101.
		String reValue = apiclient.request(CodeConstants.code1015, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.sendMessageToHandler("", 131);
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

/*
 * Sends a like for one comment of a resource on a worker thread and reports success as 141, any
 * failure as 101. setParams supplies resId, userId and commentId before start(). run() adds zan,
 * which is always "1", and sends all four under code1019. It then parses the JSON text in the
 * reply's message field and checks its result.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";
	String userId = "";
	/**
	 * Never changed after construction, so each request sends zan as "1".
	 */
	private String zanValue = "1";
	String commentId = "";

	LikeRequest(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	static void setParams(LikeRequest request, String resId, String userId, String commentId) {
		request.resId = resId;
		request.userId = userId;
		request.commentId = commentId;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("resid", resId);
			dataObject.put("userid", userId);
			dataObject.put("zan", zanValue);
			dataObject.put("id", commentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1019, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				// getString throws on a missing key, and the catch below maps that to 101 like the
				// other failures.
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.sendMessageToHandler("", 141);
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

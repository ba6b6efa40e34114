/*
 * Loads one page of comments for a resource on a background thread. It posts resid, offset and
 * rows with request code1014, stores the reply's "list" string in activity.commentsJson and posts
 * 111. A non-success result posts 102, and empty or unreadable replies post 101. The page offset
 * lives in activity.commentPage and is shared across calls.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ListFetchThread extends Thread {
	final PlayVideoNewActivity activity;
	String resId = "";

	ListFetchThread(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client_service_object = new ApiClient();
		JSONObject postJsonField = new JSONObject();
		try {
			postJsonField.put("resid", resId);
			// Offset and row count are sent as strings. With commentPage 0 and commentPageSize 10,
			// the request asks for offset "0" and rows "10", and commentPage becomes 10 for the
			// next call. The offset moves before the request is sent, so it advances whatever the
			// reply is.
			postJsonField.put("offset", activity.commentPage + "");
			postJsonField.put("rows", activity.commentPageSize + "");
			// advance the offset for the next page
			activity.commentPage = activity.commentPage
					+ activity.commentPageSize;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = client_service_object.request(CodeConstants.code1014,
				postJsonField);
		if (json != null && !json.equals(""))
			try {
				json = new JSONObject(json).getString("message");
				if (json != null && !json.equals("")) {
					JSONObject messageObj = new JSONObject(json);
					json = messageObj.getString("result");
					if (json != null && !json.equals("") && json.equals("success")) {
						activity.commentsJson = messageObj.getString("list");

						if (activity.commentsJson != null
								&& !activity.commentsJson.equals("")) {
							activity.sendHandlerMessage("", 111);
						} else {
							activity.sendHandlerMessage("", 101);
						}
					} else {
						activity.sendHandlerMessage("", 102);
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

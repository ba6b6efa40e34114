/*
 * Posts a user's comment text on a resource (request code1015) from a background thread, always
 * with flag "0". The caller fills resId, userId and comment through setParams before start(). The
 * reply is read as nested JSON, the outer "message" field holding "result". Only a "success"
 * result reaches the activity, as showMessage 0x83. Any other outcome, including an empty reply or
 * a parse error, posts nothing, so the activity gets no failure message from this task.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PostCommentTask extends Thread {
	final PlayLiveActivity activity;

	String resId = "";

	String userId = "";
	
	String comment = "";

	String state = "";

	PostCommentTask(PlayLiveActivity host) {
		this.activity = host;
	}

	/**
	 * Fills the request fields. Call it before start() so run() sees the values.
	 */
	static void setParams(PostCommentTask task, String resId, String userId, String state,
			String comment) {
		task.resId = resId;
		task.userId = userId;
		task.state = state;
		task.comment = comment;
	}

	@Override
	public  final void run() {

		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
		JSONObject jsonParams = new JSONObject();
		String commentData = "";
		try {
			jsonParams.put("comment", comment);
			// Every comment is sent with flag "0"; nothing in this class varies it.
			jsonParams.put("flag", "0");
			jsonParams.put("userid", userId);
			jsonParams.put("resid", resId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		commentData = apiClient
				.request(CodeConstants.code1015, jsonParams);
		System.out.println("result评论="+commentData);
		
		if (commentData != null && !commentData.equals("")) {
			try {
				JSONObject json = new JSONObject(commentData);
				String messageResulData = json.getString("message");
				if (messageResulData != null && !messageResulData.equals("")) {
					JSONObject message = new JSONObject(messageResulData);
					String result = message.getString("result");
					if (result != null && !result.equals("")) {
						if (result.equals("success")) {
							this.activity.showMessage("", 0x83);
						}}}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

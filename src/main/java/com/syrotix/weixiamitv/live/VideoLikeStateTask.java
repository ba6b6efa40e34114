/*
 * Sends a user's like state for a resource (request code1009) on a background thread and reports
 * the result to the host activity. The caller sets the user id, state and resource id through
 * setParams before start(). The reply's "message" field is JSON text holding "result". Only
 * "success" posts 0x79. An empty reply, a missing field, any other result or a parse error posts
 * 0x65.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLikeStateTask extends Thread {
	final PlayLiveActivity activity;

	String resId = "";

	String userId = "";

	/**
	 * Sent unchanged as "state". The values it may take are chosen by the caller.
	 */
	String state = "";

	VideoLikeStateTask(PlayLiveActivity host) {
		this.activity = host;
	}

	/**
	 * Sets all three request fields. It must run before start(), because run() reads them on the
	 * new thread.
	 */
	static void setParams(VideoLikeStateTask task, String resId, String userId, String state) {
		task.resId = resId;
		task.userId = userId;
		task.state = state;
	}

	@Override
	public  final void run() {

		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
		JSONObject jsonParams = new JSONObject();
		String commentData = "";
		try {
			jsonParams.put("userid", this.userId);
			jsonParams.put("state", this.state);
			jsonParams.put("resid", this.resId);
			System.out.println("result视频点赞userid=" + this.userId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		commentData = apiClient
				.request(CodeConstants.code1009, jsonParams);
		// Blocks until the server answers. A null or empty answer posts 0x65 without parsing.
		System.out.println("result视频点赞="+commentData);
		
		if (commentData != null && !commentData.equals("")) {
			try {
				JSONObject json = new JSONObject(commentData);
				String messageResulData = json.getString("message");
				if (messageResulData != null && !messageResulData.equals("")) {
					JSONObject message = new JSONObject(messageResulData);
					String result = message.getString("result");
					if (result != null && !result.equals("")) {
						if (result.equals("success")) {
							this.activity.showMessage("", 0x79);
						} else {
							this.activity.showMessage("", 0x65);
						}
					} else {
						this.activity.showMessage("", 0x65);
					}

				} else {
					this.activity.showMessage("", 0x65);
				}
			} catch (Exception e) {
				this.activity.showMessage("", 0x65);
				e.printStackTrace();
			}
		} else {
			this.activity.showMessage("", 0x65);
				
		}
	}
}

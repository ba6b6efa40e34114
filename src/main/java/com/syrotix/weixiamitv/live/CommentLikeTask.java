/*
 * Sends a like for one comment (request code1019) on a background thread, then tells the host
 * activity the outcome. The request carries the resource, user and comment ids and a fixed zan
 * flag. The caller fills the ids through setParams before start(). The reply is parsed as nested
 * JSON: the outer "message" field is JSON text holding "result". Only "success" posts 0x8d. An
 * empty reply, a missing field, any other result or a parse error posts 0x65.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentLikeTask extends Thread {
	final PlayLiveActivity activity;

	String resId = "";

	String userId = "";
	
	/**
	 * Always "1" because no member writes it, so every request made by this class sends zan=1.
	 */
	private String zanFlag = "1";

	String commentId = "";

	CommentLikeTask(PlayLiveActivity host) {
		this.activity = host;
	}

	/**
	 * Writes the three request fields on the given task. Call it before start(), since run() reads
	 * the fields on the new thread. Fields not passed here keep their "" defaults.
	 */
	static void setParams(CommentLikeTask task, String resId, String userId, String commentId) {
		task.resId = resId;
		task.userId = userId;
		task.commentId = commentId;
	}

	@Override
	public  final void run() {

		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
		JSONObject jsonParams = new JSONObject();
		String commentData = "";
		try {
			jsonParams.put("resid", this.resId);
			jsonParams.put("userid", this.userId);
			jsonParams.put("zan", this.zanFlag);
			jsonParams.put("id", this.commentId);
			System.out.println("评论参数id="+commentId);
			System.out.println("评论参数zan="+zanFlag);
			System.out.println("评论参数userids="+userId);
			System.out.println("评论参数resid="+resId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// request blocks this thread until the server answers. A null or empty answer skips
		// parsing and posts 0x65.
		commentData = apiClient
				.request(CodeConstants.code1019, jsonParams);
		System.out.println("result评论点赞="+commentData);
		if (commentData != null && !commentData.equals("")) {
			try {
				JSONObject json = new JSONObject(commentData);
				// A missing key throws JSONException, which the catch turns into 0x65.
				String messageResulData = json.getString("message");
				if (messageResulData != null && !messageResulData.equals("")) {
					JSONObject message = new JSONObject(messageResulData);
					String result = message.getString("result");
					if (result != null && !result.equals("")) {
						if (result.equals("success")) {
							this.activity.showMessage("", 0x8d);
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

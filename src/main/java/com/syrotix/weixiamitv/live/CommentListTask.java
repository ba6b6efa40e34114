/*
 * Fetches one page of comments for a resource (request code1014) on a background thread. The page
 * offset and size come from the host activity's currentPage and pageSize, and the task advances
 * currentPage itself, so repeated runs walk through the pages. The "list" text of a successful
 * reply is stored in the activity's commentsJson, and 0x6f is posted. A non-success or empty
 * result posts 0x66. Empty replies, a missing "message" field, an empty list or a parse error post
 * 0x65.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentListTask extends Thread {
	final PlayLiveActivity activity;

	String resId = "";

	CommentListTask(PlayLiveActivity host) {
		this.activity = host;
	}

	@Override
	public  final void run() {

		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
		JSONObject jsonParams = new JSONObject();
		String commentData = "";
		try {
			jsonParams.put("resid", this.resId);
			// The offset and row count go out as strings, built by appending "".
			jsonParams.put("offset", this.activity.currentPage + "");
			jsonParams.put("rows", this.activity.pageSize + "");
			System.out.println("拍客评论模块参数resid=" + this.resId);
			System.out.println("拍客评论模块参数offset=" + this.activity.currentPage);
			System.out.println("拍客评论模块参数rows=" + this.activity.pageSize );
			// Moves the shared offset on before the request is sent. Example: with currentPage 0
			// and pageSize 10, this request sends offset 0 and leaves currentPage at 10 for the
			// next run. The offset moves whether or not the request then succeeds.
			this.activity.currentPage = this.activity.currentPage
					+ this.activity.pageSize;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		commentData = apiClient
				.request(CodeConstants.code1014, jsonParams);
		System.out.println("result获取评论模块=" + commentData);

		if (commentData != null && !commentData.equals("")) {
			try {
				JSONObject json = new JSONObject(commentData);
				String messageResulData = json.getString("message");
				if (messageResulData != null && !messageResulData.equals("")) {
					JSONObject message = new JSONObject(messageResulData);
					String result = message.getString("result");
					if (result != null && !result.equals("")) {
						if (result.equals("success")) {
							//视频评论模块数据
							this.activity.commentsJson = message.getString("list");
							System.out.println("list视频评论模块="+this.activity.commentsJson);
							if (this.activity.commentsJson != null
									&& !this.activity.commentsJson.equals("")) {
								
								this.activity.showMessage("", 0x6f);
							} else {
								this.activity.showMessage("", 0x65);
							}
						} else {
							// This branch and the empty-result branch below post 0x66. The other
							// failure paths post 0x65.
							this.activity.showMessage("", 0x66);
						}
					} else {
						this.activity.showMessage("", 0x66);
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

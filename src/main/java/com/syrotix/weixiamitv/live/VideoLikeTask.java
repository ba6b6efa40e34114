/*
 * Sends only a resource id to the server (request code1012) on a background thread. No user id
 * goes with the request. The reply's "message" field is JSON text holding "result". "success"
 * posts 0xab to the host activity. An empty reply, a missing field, any other result or a parse
 * error posts 0x65.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLikeTask extends Thread {
	final PlayLiveActivity activity;

	/**
	 * The caller sets this before start(). It is the only value sent.
	 */
	String resId = "";

	VideoLikeTask(PlayLiveActivity host) {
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
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		commentData = apiClient
				.request(CodeConstants.code1012, jsonParams);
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
							this.activity.showMessage("", 0xab);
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

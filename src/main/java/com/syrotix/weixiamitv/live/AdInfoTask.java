/*
 * Asks the server, on its own thread, for the ad video tied to one resource (ApiClient request
 * code2002, sending only "resid"). The answer goes into the host PlayLiveActivity's adJson, and
 * the outcome is reported through showMessage. The reply is a JSON object whose "message" field is
 * itself JSON text holding "result" and, on success, "advideo". A success with a non-empty ad
 * posts 0xa1. Every other outcome posts 0x65: an empty reply, a missing field, a non-success
 * result or a parse exception.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdInfoTask extends Thread {
	final PlayLiveActivity activity;

	/**
	 * The caller sets this before start(), because run() reads it on the new thread. It stays
	 * empty when not set.
	 */
	String resId = "";

	AdInfoTask(PlayLiveActivity host) {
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
				.request(CodeConstants.code2002, jsonParams);
		System.out.println("result视频广告信息="+commentData);
		
		if (commentData != null && !commentData.equals("")) {
			try {
				JSONObject json = new JSONObject(commentData);
				// getString throws JSONException when the key is missing, so a reply without
				// "message" ends in the catch and posts 0x65.
				String messageResulData = json.getString("message");
				if (messageResulData != null && !messageResulData.equals("")) {
					JSONObject message = new JSONObject(messageResulData);
					String result = message.getString("result");
					if (result != null && !result.equals("")) {
						if (result.equals("success")) {
							this.activity.adJson = message.getString("advideo");
							// Removes every backslash, so escaped text such as {\"a\":1} becomes
							// {"a":1}.
							this.activity.adJson = activity.adJson.replace("\\", "");
							System.out.println("list视频广告信息="+this.activity.adJson);
							
							if (this.activity.adJson != null
									&& !this.activity.adJson.equals("")) {
								
								// adJson is written before this call, so it already holds the
								// cleaned ad text when the message is posted.
								this.activity.showMessage("", 0xa1);
							} else {
								this.activity.showMessage("", 0x65);
							}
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

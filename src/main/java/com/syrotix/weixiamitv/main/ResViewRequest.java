/*
 * Reports a view of one resource on a worker thread. run() sends resid under code1012 and signals
 * the video activity with 171 when the nested message result is success, 101 for any other
 * outcome. The caller assigns resId directly before start(); if it is left unset it is sent as an
 * empty string.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResViewRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";

	ResViewRequest(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1012, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					// The message field is JSON text inside JSON and needs this second parse.
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.sendMessageToHandler("", 171);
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

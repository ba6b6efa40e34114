/*
 * Fetches the ad video for one resource on its own thread and reports back through the activity's
 * handler codes. The caller sets resId before start(). run() sends it under code2002 and reads the
 * JSON text held in the reply's message field. On a success result it stores the advideo value in
 * activity.playUrlJson and signals 161; any other result gives 162, and any other failure gives
 * 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdVideoRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";

	AdVideoRequest(YCSPVideoActivity activity) {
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
		// The reply comes back as a string; a null or empty reply goes straight to 101.
		String reValue = apiclient.request(CodeConstants.code2002, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					// The message field holds JSON as a string, so it is parsed a second time.
					// getString throws when a key is missing, and the catch turns that into 101.
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.playUrlJson = jsonObj.getString("advideo");
						// Every backslash is removed from the stored string before the activity
						// reads it.
						activity.playUrlJson = activity.playUrlJson.replace("\\", "");
						if (activity.playUrlJson != null && !activity.playUrlJson.equals("")) {
							activity.sendMessageToHandler("", 161);
						} else {
							activity.sendMessageToHandler("", 101);
						}
					} else {
						activity.sendMessageToHandler("", 162);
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

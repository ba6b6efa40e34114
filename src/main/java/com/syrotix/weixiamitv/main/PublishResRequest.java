/*
 * Publishes a resource with the user's account and details from the activity's videoInfo, on a
 * worker thread. setParams copies resId, the account and any non-empty videoInfo fields into the
 * request before start(). run() sends them as resid, userid, resname, resdes and preimg under
 * code1016. It signals 181 when the nested message result is success, and 101 for an empty reply,
 * a missing key, a parse error or any other result.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PublishResRequest extends Thread {
	final YCSPVideoActivity activity;
	String resId = "";
	String userId = "";
	String resName = "";
	String resDes = "";
	String preImg = "";

	PublishResRequest(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	// Takes the user and the resource details from the activity; empty values are left out
	static void setParams(PublishResRequest request, String resId) {
		// activity.videoInfo must be non-null here, or the getters below throw.
		request.resId = resId;
		// The account is read when setParams runs, so a later change to it does not reach this
		// request.
		request.userId = request.activity.account;
		if (request.activity.videoInfo.getPreimg() != null
				&& !request.activity.videoInfo.getPreimg().equals("")) {
			request.resName = request.activity.videoInfo.getPreimg();
		}
		if (request.activity.videoInfo.getSummary() != null
				&& !request.activity.videoInfo.getSummary().equals("")) {
			request.resDes = request.activity.videoInfo.getSummary();
		}
		if (request.activity.videoInfo.getResdetail1() != null
				&& !request.activity.videoInfo.getResdetail1().equals("")) {
			request.preImg = request.activity.videoInfo.getResdetail1();
		}
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		// Fields whose videoInfo value was null or empty are still sent, as empty strings.
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("resid", resId);
			dataObject.put("userid", userId);
			dataObject.put("resname", resName);
			dataObject.put("resdes", resDes);
			dataObject.put("preimg", preImg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1016, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				// message holds a second JSON document as a string and is parsed again below.
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						activity.sendMessageToHandler("", 181);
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

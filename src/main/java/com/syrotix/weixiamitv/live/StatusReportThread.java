/*
 * Sends one play-status report on a background thread: request code 1009 with the resource id, the
 * user account and statue 1. The response is discarded, and no message goes back to the handler.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusReportThread extends Thread {
	final ZZTVDetailActivity activity;

	StatusReportThread(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void run() {
		ApiClient apiClient = new ApiClient();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("resid", activity.resId);
			jsonObject.put("userid", activity.account);
			jsonObject.put("statue", 1);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		apiClient.request("1009", jsonObject);
	}
}

/*
 * Sends a like for one comment item on a background thread and reports the result to
 * YCSPAllVideoActivity. Callers fill resId, userId and itemId, through setParams or directly,
 * before start(). run() sends them with zan fixed to "1" under code1019 and parses the reply's
 * nested "message" JSON. Success posts 141, which VideoActivityHandler answers by raising the like
 * count of the comment at pendingLikePosition. Every other outcome posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeRequestThread extends Thread {

	final YCSPAllVideoActivity activity;

	String resId;
	String userId;
	/**
	 * Never changed after construction, so every request sends zan "1".
	 */
	private String zanValue = "1";
	String itemId;
	
	LikeRequestThread(YCSPAllVideoActivity host) {
		resId = "";
		userId = "";
		itemId = "";
		this.activity = host;
    }

	static void setParams(LikeRequestThread thread, String resId, String userId, String itemId) {
		thread.resId = resId;
		thread.userId = userId;
		thread.itemId = itemId;
	}

    @Override
    public final void run() {
    	Logger.error("begin request");
    	String data = "";
    	ApiClient api = new ApiClient();
    	JSONObject params = new JSONObject();
    	try {
    		params.put("resid", resId);
    		params.put("userid", userId);
    		params.put("zan", zanValue);
    		params.put("id", itemId);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	data = api.request(CodeConstants.code1019, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
    					activity.sendHandlerMessage("", 141);
    				} else {
    					activity.sendHandlerMessage("", 101);
    				}
    			} else {
    				activity.sendHandlerMessage("", 101);
    			}
    		} catch (Exception ex) {
    			activity.sendHandlerMessage("", 101);
    			ex.printStackTrace();
    		}
    	} else {
    		activity.sendHandlerMessage("", 101);
    	}
    }
}

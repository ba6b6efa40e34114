/*
 * Reports a state value for a user and a resource to the server on a background thread. The fields
 * start empty and are filled before start(), either by setParams or by direct assignment as the
 * play click listeners do. run() sends userid, state and resid under code1009 and parses the
 * reply's nested "message" JSON. A "result" of success posts 121; every other outcome, including
 * thrown parse errors, posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceStateThread extends Thread {

	final YCSPAllVideoActivity activity;

	String resId;
	String userId;
	String state;
			
	ResourceStateThread(YCSPAllVideoActivity host) {
		resId = "";
		userId = "";
		state = "";
		this.activity = host;
    }

	/**
	 * Static setter to call before start(); it stores the values as given, null included.
	 */
	static void setParams(ResourceStateThread thread, String resId, String userId, String state) {
		thread.resId = resId;
		thread.userId = userId;
		thread.state = state;
	}

    @Override
    public final void run() {
    	Logger.error("begin request");
    	String data = "";
    	ApiClient api = new ApiClient();
    	JSONObject params = new JSONObject();
    	try {
    		params.put("userid", userId);
    		params.put("state", state);
    		params.put("resid", resId);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	data = api.request(CodeConstants.code1009, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
    					activity.sendHandlerMessage("", 121);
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

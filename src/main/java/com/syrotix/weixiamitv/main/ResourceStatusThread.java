/*
 * Sends resId under code1012 on a background thread and turns the reply into a handler code for
 * YCSPAllVideoActivity. The reply is an outer object whose "message" string is parsed again as
 * JSON. Only a "result" of success posts 171. An empty reply, empty message, other result or
 * thrown exception posts 101. No data from the reply is stored.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceStatusThread extends Thread {

	final YCSPAllVideoActivity activity;

	/**
	 * Starts empty; assign it before start(), since run() reads it once.
	 */
	String resId;
			
	ResourceStatusThread(YCSPAllVideoActivity host) {
		resId = "";
		this.activity = host;
    }

    @Override
    public final void run() {
    	Logger.error("begin request");
    	String data = "";
    	ApiClient api = new ApiClient();
    	JSONObject params = new JSONObject();
    	try {
    		params.put("resid", resId);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	data = api.request(CodeConstants.code1012, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
    					activity.sendHandlerMessage("", 171);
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

/*
 * Runs one detail request off the UI thread for YCSPAllVideoActivity. resId must be set before
 * start(). run() sends it under code1005, reads the reply's "message" string as a nested JSON
 * object and checks its "result". The "res" value is kept as a raw string for the activity to
 * parse when it handles 151. A missing key, malformed JSON or an empty reply all end in 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the detail for resId; on success stores the "res" string in detailJson and posts 151,
 * otherwise 101.
 */
final class ResourceDetailThread extends Thread {

	final YCSPAllVideoActivity activity;

	String resId;
			
	ResourceDetailThread(YCSPAllVideoActivity host) {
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
    	// Blocks this thread until ApiClient returns; a null or empty reply counts as a failure.
    	data = api.request(CodeConstants.code1005, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
	    				activity.detailJson = msgObject.getString("res");
	    				if (activity.detailJson != null && !activity.detailJson.equals("")) {
	    					activity.sendHandlerMessage("", 151);
	    				} else {
	    					activity.sendHandlerMessage("", 101);
	    				}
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

/*
 * Fetches a resource's ad video on a background thread and reports back to YCSPAllVideoActivity
 * through sendHandlerMessage codes. run() sends resId under code2002 and parses the reply as an
 * outer object whose "message" string holds a second JSON object. On a "result" of success it
 * stores "advideo" in activity.videoJson and posts 161. A non-success result posts 162, and an
 * empty reply, empty message or any thrown parse error posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdVideoFetchThread2 extends Thread {

	final YCSPAllVideoActivity activity;

	/**
	 * Starts empty; assign it before start(), since run() reads it once.
	 */
	String resId;
			
	AdVideoFetchThread2(YCSPAllVideoActivity host) {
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
    	data = api.request(CodeConstants.code2002, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
	    				activity.videoJson = msgObject.getString("advideo");
	    				activity.videoJson = activity.videoJson.replace("\\", "");
	    				if (activity.videoJson != null && !activity.videoJson.equals("")) {
	    					activity.sendHandlerMessage("", 161);
	    				} else {
	    					activity.sendHandlerMessage("", 101);
	    				}
    				} else {
    					activity.sendHandlerMessage("", 162);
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

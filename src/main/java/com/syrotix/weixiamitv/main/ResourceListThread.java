package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the list for resId; success stores the raw "list" string in commentsJson and posts
 * 111.
 */
final class ResourceListThread extends Thread {

	final YCSPAllVideoActivity activity;

	String resId;
			
	ResourceListThread(YCSPAllVideoActivity host) {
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
    		params.put("offset", activity.commentPage+"");
    		params.put("rows", activity.commentPageSize+"");
    		// Offset moves forward before the reply, even if the request then fails: offset 0 with
    		// commentPageSize 5 sends 0 and leaves 5.
    		activity.commentPage = activity.commentPage + activity.commentPageSize;
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	data = api.request(CodeConstants.code1014, params);
    	// A pull-down interrupts a load it replaces; its reply is dropped.
    	if (isInterrupted())
    		return;
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				// "message" holds JSON text and is parsed again.
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
    					activity.commentsJson = msgObject.getString("list");
	    				if (activity.commentsJson != null && !activity.commentsJson.equals("")) {
	    					activity.sendHandlerMessage("", 111);
	    				} else {
	    					activity.sendHandlerMessage("", 101);
	    				}
    				} else {
    					// Unlike the other failures, a non-success result is reported as 102,
    					// meaning no more data.
    					activity.sendHandlerMessage("", 102);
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

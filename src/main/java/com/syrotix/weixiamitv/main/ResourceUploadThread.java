/*
 * Submits a resource's details to the server on a background thread and reports the result to
 * YCSPAllVideoActivity. setParams must run first: it copies the account and selected itemVo fields
 * into this thread. run() then sends them with resId under code1016. A success reply posts 181;
 * every failure path posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceUploadThread extends Thread {

	final YCSPAllVideoActivity activity;

	String resId;
	String userId;
	/**
	 * Each detail field starts as an empty string, so a value that setParams skips is still sent,
	 * as empty, rather than left out.
	 */
	String resName;
	String resDes;
	String previewImage;
			
	ResourceUploadThread(YCSPAllVideoActivity host) {
		resId = "";
		userId = "";
		resName = "";
		resDes = "";
		previewImage = "";
		this.activity = host;
    }

	// takes the user and the non-empty video details from the activity
	static void setParams(ResourceUploadThread thread, String resId) {
		thread.resId = resId;
		// Read when setParams is called; later changes to activity.account do not reach this
		// thread.
		thread.userId = thread.activity.account;
		// resName takes getPreimg, resDes takes getSummary and previewImage takes getResdetail1.
		// run() sends them as resname, resdes and preimg.
		if (thread.activity.itemVo.getPreimg() != null && !thread.activity.itemVo.getPreimg().equals("")) {
			thread.resName = thread.activity.itemVo.getPreimg();
		}
		if (thread.activity.itemVo.getSummary() != null && !thread.activity.itemVo.getSummary().equals("")) {
			thread.resDes = thread.activity.itemVo.getSummary();
		}
		if (thread.activity.itemVo.getResdetail1() != null && !thread.activity.itemVo.getResdetail1().equals("")) {
			thread.previewImage = thread.activity.itemVo.getResdetail1();
		}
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
    		params.put("resname", resName);
    		params.put("resdes", resDes);
    		params.put("preimg", previewImage);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	data = api.request(CodeConstants.code1016, params);
    	if (data != null && !data.equals("")) {
    		try {
    			JSONObject userObject = new JSONObject(data);
    			String msg = userObject.getString("message");
    			if (msg != null && !msg.equals("")) {
    				JSONObject msgObject = new JSONObject(msg);
    				String result = msgObject.getString("result");
    				if (result != null && !result.equals("") && result.equals("success")) {
    					activity.sendHandlerMessage("", 181);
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

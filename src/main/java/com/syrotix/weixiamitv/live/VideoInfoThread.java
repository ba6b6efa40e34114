/*
 * Runs a background request for the details of one video resource, identified by resId, which the
 * caller sets before start(). The response is unwrapped twice: the outer JSON's "message" string
 * is parsed again as JSON, and only when its "result" is "success" is its "res" string stored in
 * the activity's lastComments. The activity then hears the outcome through showMessage: code 151
 * for a non-empty res, and 101 on every other path, including an empty response or a parse error.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情请求线程
 */
final class VideoInfoThread extends Thread {
	
	final PlayLiveActivity activity;
	
	/**
	 * Must be assigned before start(); run() reads it once, when it builds the request body.
	 */
	String resId = "";
	
	VideoInfoThread (PlayLiveActivity actv) {
		this.activity = actv;
	}

	/**
	 * 获取视频资源信息
	 */
	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client = new ApiClient();
		JSONObject reqObj = new JSONObject();
    	try {
			reqObj.put("resid", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	String result = client.request(CodeConstants.code1005, reqObj);
    	System.out.println("result视频详情信息="+result);
    	if(result!=null && !result.equals("")){
    		try {
    			JSONObject jsonOBJ = new JSONObject(result);
				String list = jsonOBJ.getString("message");
				if(list!= null && !list.equals("")){
					JSONObject jsonOBJ2 = new JSONObject(list);
					String list2 = jsonOBJ2.getString("result");
					if(list2 != null && !list2.equals("") && list2.equals("success") ){
						activity.lastComments = jsonOBJ2.getString("res");
						System.out.println("list视频详情信息="+activity.lastComments);
					    if(activity.lastComments != null && !activity.lastComments.equals("")){
						    activity.showMessage("", 151);
					    }else{
						    activity.showMessage("", 101);
					    }
					}else{
					    activity.showMessage("", 101);
					}
				}else{
				    activity.showMessage("", 101);
				}
    		} catch (Exception e) {
    			activity.showMessage("", 101);
			    e.printStackTrace();
		    }
    	}else{
    		activity.showMessage("", 101);
    	}
	}
	
}

/*
 * Posts a comment for a resource on a background thread and reports the outcome to
 * YCSPAllVideoActivity. run() sends commentText, userId and resId with flag "0" under code1015,
 * then parses the reply's "message" string as a nested JSON object. A "result" of success posts
 * 131. An empty reply, empty message, other result or any parse exception posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostThread3 extends Thread
{

		/**
		 * Not final and has no constructor here; it and the fields below must be assigned before
		 * start().
		 */
		YCSPAllVideoActivity activity;

		/**
		 * Sent under the comment, userid and resid keys; with org.json, putting a null value
		 * removes the key instead of sending it.
		 */
		String commentText;
		String userId;
		String resId;
				
		@Override
		public final void run()
		{
			Logger.error("begin request");
			String data = "";
			ApiClient api = new ApiClient();
			JSONObject params = new JSONObject();
			try
			{
				params.put("comment", commentText);
				params.put("flag", "0");
				params.put("userid", userId);
				params.put("resid", resId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = api.request(CodeConstants.code1015, params);
			if (data != null && !data.equals("")) {
				try {
		    			JSONObject userObject = new JSONObject(data);
		    			String msg = userObject.getString("message");
		    			if (msg != null && !msg.equals("")) {
		    				JSONObject msgObject = new JSONObject(msg);
		    				String result = msgObject.getString("result");
		    				if (result != null && !result.equals("") && result.equals("success")) {
			    				activity.sendHandlerMessage("", 131);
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

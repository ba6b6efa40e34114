/*
 * Background thread that sends a fixed class code to the banner list endpoint and stores the
 * returned list text in the LiveActivity's bannerJson. It then signals the activity with message
 * code 121. That code is also sent after a JSONException, so the receiver has to check bannerJson
 * itself.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *列表请求线程,按分类代码获取列表数据
 */
final class LiveListThread extends Thread {
	final LiveActivity activity;
	LiveListThread(LiveActivity a) {
		activity=a;
	}
	
	@Override
	public void run() {
		
		ApiClient apiClient = new ApiClient();
		JSONObject jsonValues = new JSONObject();
		try {
			jsonValues.put("classcode","2000");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String respond = apiClient.request(CodeConstants.BANNER_LIST_URL,
				jsonValues);
		JSONObject json;
		try {
			JSONObject message;
			json = new JSONObject(respond);
			message = json.optJSONObject("message");
			// Without a message object the raw response text is compared to success, so bannerJson
			// is left unchanged.
			String result = message != null ? message.optString("result")
					: respond;
			if (result.equals("success")) {
				activity.bannerJson=message.getString("list");
			}
		    activity.postMessage("", 121);
		}catch (JSONException e) {
			e.printStackTrace();
			activity.postMessage("", 121);
		}
	}

}

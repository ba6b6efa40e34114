/*
 * Background thread that posts the module identifier pos to url and reads a tab list from the
 * reply. On success the list is kept in the LiveActivity's tabsJson and saved through its
 * preferences. Message 111 reports non-empty tabs while the activity has not yet loaded data, and
 * 101 reports an empty list or any failure. setParams has to be called before start(), otherwise
 * pos and url are sent as empty strings.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签选项请求线程,按模块标识获取标签数据
 */
final class LivePositionThread extends Thread {
	final LiveActivity activity;
	/**请求地址*/
	String url = "";
	/**模块标识*/
	String pos = "";

	LivePositionThread(LiveActivity a) {
		activity = a;
	}

	/**
	 * Static setter for both request values. It must run before the thread starts, because run
	 * reads them only once.
	 */
	static void setParams(LivePositionThread thread, String pos, String url) {
		thread.pos = pos;
		thread.url = url;
	}

	@Override
	public void run() {
		ApiClient client = new ApiClient();
		JSONObject param = new JSONObject();
		try {
			param.put("pos", pos);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String message = client.request(url, param);
		if (message != null && !"".equals(message)) {
			try {
				JSONObject obj = new JSONObject(message);
				// The message field is read as text and parsed a second time, so this works
				// whether the server nests it as an object or as a JSON string.
				String msgbody = obj.getString("message");
				if (msgbody != null && !"".equals(msgbody)) {
					JSONObject json = new JSONObject(msgbody);
					String result = json.getString("result");
					if (result != null && !"".equals(result)
							&& result.equals("success")) {
						// A successful list is stored and saved even when dataLoaded is already
						// true. In that case no message at all is posted.
						activity.tabsJson = json.getString("list");
						activity.preferences.saveBottomZzcpTitleList(activity.tabsJson);
						if (!activity.dataLoaded) {
							if (activity.tabsJson == null
									|| "".equals(activity.tabsJson)) {
								activity.postMessage("", 101);
							} else {
								activity.postMessage("", 111);
							}
						}
					} else {
						activity.postMessage("", 101);
					}
				} else {
					activity.postMessage("", 101);
				}
			} catch (Exception e) {
				activity.postMessage("", 101);
				e.printStackTrace();
			}
		} else {
			activity.postMessage("", 101);
		}
	}
	
}

/*
 * Background search request for SearchActivity. It posts the keyword as hotkey, together with the
 * activity's offset and pageSize as strings, to CodeConstants.code1033, and prints the parameters
 * and the raw reply to standard output. A success reply's list goes into activity.commentJson and
 * is reported with 111, or with 101 if the list is empty. A non-success result posts 102, and an
 * empty, unparseable or incomplete reply posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：搜索请求线程
 */
final class SearchRequestThread extends Thread {
	final SearchActivity activity;
	String keyword = "";

	SearchRequestThread(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient client = new ApiClient();
		JSONObject param = new JSONObject();
		
		try {
			param.put("hotkey", keyword);// 热词
			// offset and pageSize are read when run executes, not when the thread is created.
			param.put("offset", activity.offset+"");// 偏移量
			param.put("rows", activity.pageSize + "");// 一次加载的数据项
			System.out.println("搜索模块参数hotkey="+keyword+"***********");
			System.out.println("搜索模块参数offset="+activity.offset);
			System.out.println("搜索模块参数rows="+activity.pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String result = client.request(CodeConstants.code1033, param);
		System.out.println("result搜索模块="+result);
		if (result != null && !result.equals("")) {
			try {
				JSONObject jobj = new JSONObject(result);
				String jsonStr = jobj.getString("message");
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONObject jobj2 = new JSONObject(jsonStr);
					String flag = jobj2.getString("result");
					if (flag != null && !flag.equals("") && flag.equals("success")) {// 返回数据成功
						activity.commentJson = jobj2.getString("list");
						System.out.println("list搜索模块="+activity.commentJson);
						if (activity.commentJson != null
								&& !activity.commentJson.equals("")) {
							activity.postToHandler("", 111);
						} else {
							activity.postToHandler("", 101);
						}
					} else {
						activity.postToHandler("", 102);
					}
				} else {
					activity.postToHandler("", 101);
				}
			} catch (Exception e) {
				activity.postToHandler("", 101);
				e.printStackTrace();
			}
		} else {
			activity.postToHandler("", 101);
		}
	}
}

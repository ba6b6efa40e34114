/*
 * Fetches the list for one tab of ZZFZONEActivity on a worker thread, from a URL the caller gives.
 * setParams sets classCode and url, and run() sends classcode. On success it stores the cleaned
 * list in the tab's info, sets that tab's iscache2 flag and saves the list to preferences. It then
 * posts 121 only while the activity is not yet loaded; failures post 101 whatever the value of
 * loaded.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ZZFZONEClassLoader extends Thread {
	final ZZFZONEActivity activity;
	String classCode = "";
	String url = "";

	ZZFZONEClassLoader(ZZFZONEActivity activity) {
		super();
		this.activity = activity;
	}

	static void setParams(ZZFZONEClassLoader loader, String classCode, String url) {
		loader.classCode = classCode;
		loader.url = url;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		// The tab is the one that was current when the request started.
		final int tab = activity.currentTab;
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("classcode", classCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(url, dataObject);
		if (reValue != null && !reValue.equals("")) {
			try {
				JSONObject jsonObj;
				jsonObj = new JSONObject(reValue);
				String message = jsonObj.getString("message");
				if (message != null && !message.equals("")) {
					jsonObj = new JSONObject(message);
					String result = jsonObj.getString("result");
					if (result != null && !result.equals("")
							&& result.equals("success")) {
						String tabData = jsonObj.getString("list");
						// Backslashes are removed before the list is stored, so the tab info and
						// the saved copy hold the same string.
						tabData = tabData.replace("\\", "");
						activity.tabInfos.get(tab).setList2Str(
								tabData);
						activity.tabInfos.get(tab)
								.enableIscache2();
						activity.prefs.saveBottomZzpkList(tabData,
								tab, 2);
						// When loaded is already true, the cache is still refreshed but the
						// handler gets no message.
						if (!activity.loaded) {
							if (tabData != null && !tabData.equals("")) {
								activity.postMessage("", 121);
							} else {
								activity.postMessage("", 101);
							}
						}
					} else {
						activity.postMessage("", 101);
						activity.tabInfos.get(activity.currentTab)
								.enableIscache2();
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

/*
 * Loads the tab title list for ZZFZONEActivity on a worker thread and saves it. setParams sets pos
 * and url, and run() sends pos to that url. It stores the list string in activity.jsonData and
 * under the key bottom_zzpk_title_list in preferences. It then posts 111 so the handler builds the
 * tabs, but only while the activity is not yet loaded; failures post 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.util.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ZZFZONETitleLoader extends Thread {
	final ZZFZONEActivity activity;
	String pos = "";
	String url = "";

	ZZFZONETitleLoader(ZZFZONEActivity activity) {
		super();
		this.activity = activity;
	}

	static void setParams(ZZFZONETitleLoader loader, String pos, String url) {
		loader.pos = pos;
		loader.url = url;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("pos", pos);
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
						activity.jsonData = jsonObj.getString("list");
						PreferencesHelper prefs = activity.prefs;
						String titleList = activity.jsonData;
						// A fresh editor is put in the shared prefs.editor field, and commit
						// writes synchronously on this worker thread rather than the UI thread.
						prefs.editor = prefs.preferences.edit();
						prefs.editor.putString("bottom_zzpk_title_list", titleList);
						prefs.editor.commit();
						if (!activity.loaded) {
							if (activity.jsonData != null
									&& !activity.jsonData.equals("")) {
								activity.postMessage("", 111);
							} else {
								activity.postMessage("", 101);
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

/*
 * Fetches one page of an author's videos for ZZDaoYanActivity on a worker thread. setParams
 * supplies authorId, offset and rows before start(), and run() sends them under code1043. It
 * stores the reply's list string in activity.listJson and signals 111. It signals 101 when the
 * reply is empty, unparsable, not a success or has an empty list.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ZZDaoYanListLoader extends Thread {
	final ZZDaoYanActivity activity;
	String authorId = "";
	String offset = "";
	String rows = "";

	ZZDaoYanListLoader(ZZDaoYanActivity activity) {
		super();
		this.activity = activity;
	}

	static void setParams(ZZDaoYanListLoader loader, String authorId, String offset, String rows) {
		loader.authorId = authorId;
		loader.offset = offset;
		loader.rows = rows;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("authorid", authorId);
			dataObject.put("offset", offset);
			dataObject.put("rows", rows);
			// The activity's offset grows by pageSize as soon as the request is built, not on
			// success, so the next page starts further on even if this one fails. For example,
			// offset 0 with pageSize 10 becomes 10 here.
			activity.offset += activity.pageSize;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1043, dataObject);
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
						activity.listJson = jsonObj.getString("list");
						if (activity.listJson != null
								&& !activity.listJson.equals("")) {
							activity.sendMessage("", 111);
						} else {
							activity.sendMessage("", 101);
						}
					} else {
						activity.sendMessage("", 101);
					}
				} else {
					activity.sendMessage("", 101);
				}
			} catch (Exception e) {
				activity.sendMessage("", 101);
				e.printStackTrace();
			}
		} else {
			activity.sendMessage("", 101);
		}
	}

}

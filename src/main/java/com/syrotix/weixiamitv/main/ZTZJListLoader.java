/*
 * Loads one page of a class listing for ZTZJMoreActivity on a worker thread. setParams sets
 * classCode, offset and rows. run() adds the activity's sortOrder as filetype and sends them under
 * code1045. It stores the reply's list string in activity.jsonData and signals 111 so the handler
 * parses it, or 101 on any failure.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ZTZJListLoader extends Thread {
	final ZTZJMoreActivity activity;
	String classCode = "";
	String offset = "";
	String rows = "";

	ZTZJListLoader(ZTZJMoreActivity activity) {
		super();
		this.activity = activity;
	}

	static void setParams(ZTZJListLoader loader, String classCode, String offset, String rows) {
		loader.classCode = classCode;
		loader.offset = offset;
		loader.rows = rows;
	}

	@Override
	public final void run() {
		Logger.error("begin request");
		ApiClient apiclient = new ApiClient();
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("classcode", classCode);
			dataObject.put("filetype", activity.sortOrder);
			dataObject.put("offset", offset);
			dataObject.put("rows", rows);
			// The page cursor moves forward as soon as the request is built, before any reply, so
			// it advances even when this load fails or is interrupted. The offset sent with this
			// request was already fixed by setParams.
			activity.pageStart += activity.pageSize;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reValue = apiclient.request(CodeConstants.code1045, dataObject);
		// A sort change or pull-down interrupts the load it replaces; its reply is dropped.
		if (isInterrupted())
			return;
		// Dismissed before the reply is checked, so it goes away on success and on failure alike;
		// dismiss, unlike hide, may be called from this worker thread.
		activity.loadingView.dismiss();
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
						// jsonData is shared with the activity, and parseJsonResults reads it once
						// code 111 arrives.
						activity.jsonData = jsonObj.getString("list");
						if (activity.jsonData != null
								&& !activity.jsonData.equals("")) {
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

/*
 * Third step of LiveActivity's sub-list chain. It sends class 2003 with request code "2001" and
 * stores the message's list string in featuredJson, or an empty string on failure. It then posts
 * 0x7c, which hands over to the LiveList steps for classes 2002, 2001 and 2003.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveSubList2003Thread extends Thread {

    private final LiveActivity activity;

    LiveSubList2003Thread(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("classcode", "2003");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request("2001", params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // Replies without a message object are judged by their raw text.
            String result = jMsg != null ? jMsg.optString("result") : response;
            if (result.equals("success")) {
                activity.featuredJson = jMsg.getString("list");
            } else {
                // The empty string replaces any earlier list, so a failed load never parses stale
                // data.
                activity.featuredJson = "";
            }
            // Also posted when parsing throws, so the loading chain continues.
            activity.postMessage("", 0x7c);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.featuredJson = "";
            activity.postMessage("", 0x7c);
        }
    }
}

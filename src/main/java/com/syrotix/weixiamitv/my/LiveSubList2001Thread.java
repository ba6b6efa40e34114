/*
 * First step of LiveActivity's sub-list chain. It requests class 2001 with request code "2001" and
 * stores the message's list string in hotJson. On a non-success result or a parse error, hotJson
 * is set to empty instead. It then posts 0x4bc to start the class 2002 step.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveSubList2001Thread extends Thread {

    private final LiveActivity activity;

    LiveSubList2001Thread(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("classcode", "2001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request("2001", params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // If there is no message object, the raw response is what gets compared with
            // "success".
            String result = jMsg != null ? jMsg.optString("result") : response;
            if (result.equals("success")) {
                activity.hotJson = jMsg.getString("list");
            } else {
                // Clearing to empty stops a stale list from a previous load from surviving into
                // the next parse.
                activity.hotJson = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hotJson = "";
        }
        // Also posted when parsing throws, so the loading chain continues.
        activity.postMessage("", 0x4bc);
    }
}

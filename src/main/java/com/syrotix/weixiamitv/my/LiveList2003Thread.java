/*
 * The last request in LiveActivity's loading chain. It fetches class 2003 through ApiClient with
 * code1029, stores the message's list string in roomJson on success, and posts 0x7a so the handler
 * parses every stored list and closes the loading view.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveList2003Thread extends Thread {

    private final LiveActivity activity;

    LiveList2003Thread(LiveActivity activity) {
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
        String response = apiClient.request(CodeConstants.code1029, params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // A missing message object makes the raw response the value compared with "success".
            String result = jMsg != null ? jMsg.optString("result") : response;
            // On failure, roomJson keeps any earlier value, which 0x7a will then parse.
            if (result.equals("success")) {
                activity.roomJson = jMsg.getString("list");
            }
            // Also posted when parsing throws, so the final parse step always runs.
            activity.postMessage("", 0x7a);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.postMessage("", 0x7a);
        }
    }
}

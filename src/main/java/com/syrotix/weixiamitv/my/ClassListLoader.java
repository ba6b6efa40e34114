/*
 * Runs the banner-class request off the main thread. Its result reaches the activity only through
 * topJson and one posted message, so readers of topJson must wait for 0x4bb.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends request "2001" with classcode 2000 (the banner list's class) into topJson, then posts
 * 0x4bb, which starts LiveSubList2001Thread.
 */
final class ClassListLoader extends Thread {

    private final LiveActivity activity;

    ClassListLoader(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("classcode", "2000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request(CodeConstants.classListUrl, params);
        try {
            JSONObject jMsg = new JSONObject(response).optJSONObject("message");
            // Without a message object, the raw reply is compared instead. topJson gets
            // message.list only when result is "success"; otherwise it is an empty string.
            String result = jMsg != null ? jMsg.optString("result") : response;
            activity.topJson = result.equals("success") ? jMsg.getString("list") : "";
            activity.postMessage("", 0x4bb);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.topJson = "";
            activity.postMessage("", 0x4bb);
        }
    }
}

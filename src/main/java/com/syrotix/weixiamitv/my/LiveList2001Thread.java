/*
 * One step of LiveActivity's loading chain. It requests class 2001 through ApiClient with
 * code1029, stores the message's list string in replayJson on success, and then posts 0x7e so the
 * handler starts the class 2003 step.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveList2001Thread extends Thread {

    private final LiveActivity activity;

    LiveList2001Thread(LiveActivity activity) {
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
        String response = apiClient.request(CodeConstants.code1029, params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // With no message object, the whole raw response is compared with "success".
            String result = jMsg != null ? jMsg.optString("result") : response;
            // On any result other than success, replayJson keeps its earlier value, and the chain
            // still moves on.
            if (result.equals("success")) {
                activity.replayJson = jMsg.getString("list");
            }
            // When parsing throws, 101 is posted instead: the chain ends and the loading view
            // closes.
            activity.postMessage("", 0x7e);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.postMessage("", 101);
        }
    }
}

/*
 * One step of LiveActivity's loading chain. It requests class 2002 through ApiClient with code1029
 * and, on success, stores the message's list string in seriesJson. It then posts 0x7d, which
 * starts the class 2001 step.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveList2002Thread extends Thread {

    private final LiveActivity activity;

    LiveList2002Thread(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("classcode", "2002");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request(CodeConstants.code1029, params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // Without a message object, the raw response text stands in for the result.
            String result = jMsg != null ? jMsg.optString("result") : response;
            // Any other result leaves seriesJson unchanged, but 0x7d is still posted.
            if (result.equals("success")) {
                activity.seriesJson = jMsg.getString("list");
            }
            // When parsing throws, 101 is posted instead: the chain ends and the loading view
            // closes.
            activity.postMessage("", 0x7d);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.postMessage("", 101);
        }
    }
}

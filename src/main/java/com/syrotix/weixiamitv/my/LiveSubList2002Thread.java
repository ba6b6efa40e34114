/*
 * Second step of LiveActivity's sub-list chain. It sends class 2002 with request code "2001" and
 * stores the message's list string in newJson. A non-success result or a parse error leaves
 * newJson empty. It then posts 0x4bd, which starts the class 2003 step.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveSubList2002Thread extends Thread {

    private final LiveActivity activity;

    LiveSubList2002Thread(LiveActivity activity) {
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
        String response = apiClient.request("2001", params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // The raw response stands in for the result when the reply has no message object.
            String result = jMsg != null ? jMsg.optString("result") : response;
            if (result.equals("success")) {
                activity.newJson = jMsg.getString("list");
            } else {
                // An empty string, rather than the previous value, marks this list as having no
                // data for the parse at 0x7a.
                activity.newJson = "";
            }
            // Posted after the try as well when parsing throws, so the loading chain continues.
        } catch (JSONException e) {
            e.printStackTrace();
            activity.newJson = "";
        }
        activity.postMessage("", 0x4bd);
    }
}

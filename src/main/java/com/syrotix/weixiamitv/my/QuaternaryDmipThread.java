/*
 * Looks up network info for the device serial in liveToken4 with request code 1032. It parses the
 * nested netinfo string and stores its dmip value in streamPort, then posts message 4 to the
 * activity. Message 4 goes out even when the request or the parsing fails, in which case
 * streamPort keeps its earlier value.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class QuaternaryDmipThread extends Thread {

    private final ClientActivity activity;

    QuaternaryDmipThread(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("devicesn", this.activity.liveToken4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request("1032", params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // A reply without a message object is judged by its raw text.
            String result = jMsg != null ? jMsg.optString("result") : response;
            if (result.equals("success")) {
                String dmInfo = jMsg.getString("netinfo");
                // The netinfo value is itself JSON text. A missing dmip key throws before
                // streamPort is assigned.
                JSONObject jList = new JSONObject(dmInfo);
                this.activity.streamPort = jList.getString("dmip");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.postMessage("", 4);
    }
}

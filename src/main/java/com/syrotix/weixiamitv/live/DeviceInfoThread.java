/*
 * Background thread that asks the API with request code "1032" about the device in
 * activity.liveDevId. On success it stores the dmip value of the returned netinfo JSON in
 * activity.videoTitle, which PlayerStartTask passes to decoder.start. No message is sent when it
 * finishes.
 */
package com.syrotix.weixiamitv.live;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfoThread extends Thread {
    final PlayLiveActivity activity;

    DeviceInfoThread(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("devicesn", this.activity.liveDevId);
        } catch (JSONException paramsException) {
            paramsException.printStackTrace();
        }
        // If the response cannot be parsed, the JSONException is printed and videoTitle keeps its
        // old value.
        String response = apiClient.request("1032", params);
        try {
            JSONObject root = new JSONObject(response);
            JSONObject message = root.optJSONObject("message");
            String result;
            if (message != null) {
                result = message.optString("result");
            } else {
                result = response;
            }

            if (result.equals("success")) {
                // netinfo is itself a JSON string inside the message, so it is parsed a second
                // time.
                String netinfo = message.getString("netinfo");
                JSONObject netInfoJson = new JSONObject(netinfo);
                this.activity.videoTitle = netInfoJson.getString("dmip");
            }

        } catch (JSONException responseException) {
            responseException.printStackTrace();
        }
    }
}

/*
 * Looks up network info for the device serial in liveToken3 with request code 1032. It parses the
 * nested netinfo string and stores its dmip value in streamAddress, then posts message 3 to the
 * activity. Message 3 is posted even when the lookup fails, in which case streamAddress keeps its
 * earlier value.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class TertiaryDmipThread extends Thread {

    private final ClientActivity activity;

    TertiaryDmipThread(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try {
            params.put("devicesn", this.activity.liveToken3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = apiClient.request("1032", params);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jMsg = jsonObject.optJSONObject("message");
            // A reply with no message object is compared with "success" as raw text.
            String result = jMsg != null ? jMsg.optString("result") : response;
            if (result.equals("success")) {
                String dmInfo = jMsg.getString("netinfo");
                // netinfo holds JSON text that needs its own parse. A missing dmip key throws and
                // leaves streamAddress as it was.
                JSONObject jList = new JSONObject(dmInfo);
                this.activity.streamAddress = jList.getString("dmip");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.postMessage("", 3);
    }
}

/*
 * Runs one paged list request off the main thread for a MoreGridActivity and reports the outcome
 * through that activity's sendMessage. Call setParameters before start so the class code, offset
 * and row count go into the request body. run builds that JSON, advances the activity's pageOffset
 * by its pageSize, and calls the API with CodeConstants.code1003. It then unwraps a reply whose
 * "message" field holds a second JSON string. On success the raw "list" string is left in the
 * activity's responseJson and message 111 is sent. Every other outcome sends 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class GridLoadThread extends Thread {
    final MoreGridActivity activity;
    /**
     * These start as empty strings, so run sends empty values rather than nulls if setParameters
     * was never called.
     */
    String classCode = "";
    String offset = "";
    String rows = "";

    GridLoadThread(MoreGridActivity activity) {
        this.activity = activity;
    }

    void setParameters(String classCode, String offset, String rows) {
        this.classCode = classCode;
        this.offset = offset;
        this.rows = rows;
    }

    @Override
    public final void run() {

        Logger.error("begin request");
        ApiClient apiClient = new ApiClient();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("classcode", this.classCode);
            jsonParams.put("offset", this.offset);
            jsonParams.put("rows", this.rows);
            // The cursor moves while the request is being built, before any reply arrives. For
            // example, pageOffset 0 with pageSize 20 becomes 20 whatever the request returns.
            this.activity.pageOffset = this.activity.pageOffset
                    + this.activity.pageSize;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String response1003 = apiClient.request(CodeConstants.code1003,
                jsonParams);
        if (response1003 != null && !response1003.equals("")) {
            try {
                JSONObject json1003wrapper = new JSONObject(response1003);
                String json = json1003wrapper.getString("message");

                if (json != null && !json.equals("")) {
                    JSONObject json1003 = new JSONObject(json);
                    String result1003 = json1003.getString("result");

                    if (result1003 != null && !result1003.equals("")
                            && result1003.equals("success")) {

                        // responseJson is written here on the background thread and lives on the
                        // activity, which reads it after message 111.
                        this.activity.responseJson = json1003
                                .getString("list");
                        if (this.activity.responseJson != null
                                && !this.activity.responseJson.equals("")) {
                            activity.sendMessage("", 111);
                        } else {
                            activity.sendMessage("", 101);
                        }
                    } else {
                        activity.sendMessage("", 101);
                    }
                } else {
                    activity.sendMessage("", 101);
                }

            } catch (Exception e) {
                // A missing key also lands here, because getString throws rather than returning
                // null, so it too ends as 101.
                activity.sendMessage("", 101);
                e.printStackTrace();
            }

        } else {
            activity.sendMessage("", 101);
        }
    }
}

/*
 * Loads one resource's details on a worker thread. The body carries resid, the reply's message
 * field is parsed again as JSON, and on result success the res field goes into videoDetailJson. A
 * non-empty res posts 151, which makes the handler call loadVideoDetail; every other outcome posts
 * 101. It sets none of the flags that code 111 waits for, so its 101 runs refreshComments and the
 * gate check without counting toward the gate.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceRequestThread extends Thread {
    ResourceRequestThread(YCSPVideoActivity ycspvideoactivity) {
        super();
        // resId starts empty, so a thread started without setting it asks with an empty resid.
        resId = "";
        activity = ycspvideoactivity;
    }

    @Override
    public final void run() {
        com.syrotix.weixiamitv.util.Logger.error("begin request");
        ApiClient apiclient = new ApiClient();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("resid", resId);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        String s = apiclient.request(CodeConstants.videoDetailCode, jsonobject);
        if (s != null && !s.equals("")) {
            try {
                String message = (new JSONObject(s)).getString("message");
                if (message != null && !message.equals("")) {
                    JSONObject result = new JSONObject(message);
                    String status = result.getString("result");
                    if (status != null && !status.equals("") && status.equals("success")) {
                        // getString throws when res is missing; the catch then posts 101.
                        activity.videoDetailJson = result.getString("res");
                        if (activity.videoDetailJson != null && !activity.videoDetailJson.equals(""))
                            activity.sendMessageToHandler("", 151);
                        else
                            activity.sendMessageToHandler("", 101);
                    } else {
                        activity.sendMessageToHandler("", 101);
                    }
                } else {
                    activity.sendMessageToHandler("", 101);
                }
            }
            catch (Exception exception) {
                activity.sendMessageToHandler("", 101);
                exception.printStackTrace();
            }
        } else {
            activity.sendMessageToHandler("", 101);
        }
    }

    String resId;
    final YCSPVideoActivity activity;
}

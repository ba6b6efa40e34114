/*
 * Fetches the resource's list on a worker thread, with only resid in the body, and reports to the
 * activity's handler. The reply's message field is a JSON string whose result and list are read,
 * and the list text goes to commentsJson. Any parsed message sets isLoggedIn, one of the three
 * flags that handler code 111 checks before loading episodes. A null or empty reply, an empty
 * message or a parse error posts 101 and leaves the flag untouched.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceListRequestThread extends Thread {
    ResourceListRequestThread(YCSPVideoActivity ycspvideoactivity) {
        super();
        // resid is sent as an empty string unless resId is set before start().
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
        String s = apiclient.request(CodeConstants.resListCode, jsonobject);
        if (s != null && !s.equals("")) {
            try {
                String message = (new JSONObject(s)).getString("message");
                if (message != null && !message.equals("")) {
                    JSONObject result = new JSONObject(message);
                    String status = result.getString("result");
                    if (status != null && !status.equals("") && status.equals("success")) {
                        activity.isLoggedIn = true;
                        activity.commentsJson = result.getString("list");
                        // With an empty list the flag still stays set, and the 101 goes on to
                        // the gate.
                        if (activity.commentsJson != null && !activity.commentsJson.equals(""))
                            activity.sendMessageToHandler("", 111);
                        else
                            activity.sendMessageToHandler("", 101);
                    } else {
                        // A result other than success still sets the flag, so a failed lookup does
                        // not hold back the episode load.
                        activity.isLoggedIn = true;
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

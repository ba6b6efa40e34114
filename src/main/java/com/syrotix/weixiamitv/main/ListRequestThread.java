/*
 * Fetches the author's list for the video screen on a worker thread and reports the outcome to the
 * activity's handler. The reply is parsed in two steps: the top-level message field holds a JSON
 * string, whose result and list fields are read in turn. A parsed message sets isLandscape, one of
 * the three flags that handler code 111 waits for. Network, parse or empty-message failures post
 * 101 without setting it.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class ListRequestThread extends Thread {
    ListRequestThread(YCSPVideoActivity ycspvideoactivity) {
        super();
        // Both parameters start as empty strings, so a thread started without setRequestParams
        // sends empty authorid and resname.
        authorId = "";
        resName = "";
        activity = ycspvideoactivity;
    }

    void setRequestParams(String authorId, String resName) {
        this.authorId = authorId;
        this.resName = resName;
    }

    @Override
    public final void run() {
        com.syrotix.weixiamitv.util.Logger.error("begin request");
        ApiClient apiclient = new ApiClient();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("authorid", authorId);
            jsonobject.put("resname", resName);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        String s = apiclient.request(CodeConstants.code1041, jsonobject);
        if (s != null && !s.equals("")) {
            try {
                String message = (new JSONObject(s)).getString("message");
                if (message != null && !message.equals("")) {
                    JSONObject result = new JSONObject(message);
                    String status = result.getString("result");
                    // Only the exact result success stores the list; a non-empty list posts 111,
                    // and an empty one posts 101 with the flag already set.
                    if (status != null && !status.equals("") && status.equals("success")) {
                        activity.isLandscape = true;
                        activity.videoInfoJson = result.getString("list");
                        if (activity.videoInfoJson != null && !activity.videoInfoJson.equals(""))
                            activity.sendMessageToHandler("", 111);
                        else
                            activity.sendMessageToHandler("", 101);
                    } else {
                        activity.isLandscape = true;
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

    final YCSPVideoActivity activity;
    String authorId;
    String resName;
}

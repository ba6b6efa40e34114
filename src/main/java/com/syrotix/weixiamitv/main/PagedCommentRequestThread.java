/*
 * Requests one page of items for the video resource on a worker thread and reports to the
 * activity's handler. The page window comes from the activity's commentPage and pageSize, and the
 * reply's message field is parsed again as JSON to read result and list. A parsed message sets
 * isFavorited, one of the three flags that code 111 waits for. Transport, parse or empty-message
 * failures post 101 and leave the flag unset.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class PagedCommentRequestThread extends Thread {
    PagedCommentRequestThread(YCSPVideoActivity ycspvideoactivity) {
        super();
        // resId starts empty, so a thread started without setting it sends an empty resid.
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
            jsonobject.put("offset", (new StringBuilder(String.valueOf(activity.commentPage))).toString());
            jsonobject.put("rows", (new StringBuilder(String.valueOf(activity.pageSize))).toString());
            // The offset advances as soon as the body is built, before any reply arrives. With
            // commentPage 0 and pageSize 10, it sends offset 0 and rows 10 and leaves commentPage
            // at 10, even if the request then fails.
            activity.commentPage = activity.commentPage + activity.pageSize;
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        String s = apiclient.request(CodeConstants.pagedListCode, jsonobject);
        if (s != null && !s.equals("")) {
            try {
                String message = (new JSONObject(s)).getString("message");
                if (message != null && !message.equals("")) {
                    JSONObject result = new JSONObject(message);
                    String status = result.getString("result");
                    if (status != null && !status.equals("") && status.equals("success")) {
                        activity.isFavorited = true;
                        activity.relatedJson = result.getString("list");
                        if (activity.relatedJson != null && !activity.relatedJson.equals(""))
                            activity.sendMessageToHandler("", 111);
                        else
                            activity.sendMessageToHandler("", 101);
                    } else {
                        // No (further) comments: the answer counts for the 111 gate and adds no
                        // rows, so the flag is set and the last page dropped before 102 is posted.
                        activity.isFavorited = true;
                        activity.relatedJson = "";
                        activity.sendMessageToHandler("", 102);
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

/*
 * Worker thread that requests one page of a class listing for SSPMoreActivity and returns the raw
 * list JSON. configure sets the class code, offset and rows before start(), while the file type is
 * read from activity.type at run time. The reply is unwrapped as in the other loaders: the outer
 * "message" is itself JSON whose "result" must be "success", and its "list" string goes into
 * activity.listJson. Code 111 makes MoreMessageHandler call parseGridJson; every failure posts
 * 101, which makes it call refreshGrid.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class MoreListLoadThread extends Thread
{
        final SSPMoreActivity activity;
        String resId = "";
        String offset = "";
        String rows = "";

        MoreListLoadThread(SSPMoreActivity sspMoreActivity)
        {
             activity = sspMoreActivity;
        }

        /**
         * Offset and rows are kept as strings because they go into the request JSON as they are.
         */
        static void configure(MoreListLoadThread thread, String resId, String offset, String rows)
        {
             thread.resId = resId;
             thread.offset = offset;
             thread.rows = rows;
        }

        public void run()
        {
                Logger.error("begin request");
                ApiClient ajt = new ApiClient();
                JSONObject json = new JSONObject();
                try {
                     json.put("classcode", resId);
                     json.put("filetype", activity.type);
                     json.put("offset", offset);
                     json.put("rows", rows);
                     // The request uses the offset string given to configure, while
                     // activity.offset is advanced by pageSize here for the next page. A caller
                     // that passes activity.offset therefore steps through the pages, for example
                     // 0 and then 20 with pageSize 20.
                     activity.offset = activity.offset + activity.pageSize;
                } catch (JSONException e) {
                     e.printStackTrace();
                }

                String resultStr = ajt.request(ApiConfig.classListApi, json);

                // The loading view is dismissed as soon as the request returns, before the reply is
                // checked; dismiss, unlike hide, may be called from this worker thread.
                activity.loadingView.dismiss();

                if ((resultStr == null) || (resultStr.equals("")))
                {
                        activity.postToHandler("", 101);
                        return;
                }

                try
                {
                        JSONObject resultJson = new JSONObject(resultStr);
                        String message = resultJson.getString("message");
                        if ((message == null) || (message.equals("")))
                        {
                                activity.postToHandler("", 101);
                                return;
                        }
                        JSONObject messageJson = new JSONObject(message);

                        String result = messageJson.getString("result");
                        if ((result == null) || (result.equals("")) || (!result.equals("success")))
                        {
                                activity.postToHandler("", 101);
                                return;
                        }
                        // listJson is written on this worker thread and read by parseGridJson
                        // after code 111 reaches the handler, so it is set before the code is
                        // posted.
                        activity.listJson = messageJson.getString("list");
                        if ((activity.listJson != null) && (!activity.listJson.equals("")))
                        {
                                activity.postToHandler("", 111);
                        }
                        else
                        {
                                activity.postToHandler("", 101);
                        } 
                        return;
                }
                catch (Exception e)
                {
                        activity.postToHandler("", 101);
                        e.printStackTrace();
                }
        }
}

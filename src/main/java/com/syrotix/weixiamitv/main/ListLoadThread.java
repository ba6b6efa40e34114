/*
 * Worker thread that fetches one page of comments for a resource and hands the raw list JSON to
 * the activity. The page is given by activity.loadedCount as the offset and activity.pageSize as
 * the row count, and loadedCount is advanced before the request is sent. A success reply stores
 * the "list" string in activity.commentJson and posts 111, so the handler thread loads it. A
 * non-success result posts 102; any other failure posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ListLoadThread extends Thread
{
    final SSPDitailsActivity activity;
    String resId;

    ListLoadThread(SSPDitailsActivity sspditailsactivity)
    {
        super();
        resId = "";
        activity = sspditailsactivity;
    }

    public final void run()
    {
        Logger.error("begin request");
        JSONObject jsonobject1;
        String s;
        JSONObject jsonobject2;
        String s1;
        ApiClient obj = new ApiClient();
        JSONObject obj1 = new JSONObject();
        try
        {
            obj1.put("resid", resId);
            obj1.put("offset", (new StringBuilder()).append(activity.loadedCount).toString());
            obj1.put("rows", (new StringBuilder()).append(activity.pageSize).toString());
            // Advancing here means the next load asks for the following page even if this request
            // fails; for example, offset 0 with 10 rows leaves loadedCount at 10. The field is
            // written from this worker thread.
            activity.loadedCount = activity.loadedCount + activity.pageSize;
        }
        catch(JSONException jsonexception5) {
        	jsonexception5.printStackTrace();
        }
        String s2 = obj.request(ApiConfig.commentListApi, obj1);
        if(s2 == null || s2.equals(""))
        {
            activity.postToHandler("", 101);
            return;
        }
        try
        {
            jsonobject1 = new JSONObject(s2);
            s = jsonobject1.getString("message");
            if(s == null || s.equals(""))
            {
                activity.postToHandler("", 101);
                return;
            }
            jsonobject2 = new JSONObject(s);
            s1 = jsonobject2.getString("result");
            if(s1 == null || s1.equals("") || !s1.equals("success"))
            {
                activity.postToHandler("", 102);
                return;
            }
            activity.commentJson = jsonobject2.getString("list");
            if(activity.commentJson != null && !activity.commentJson.equals(""))
            {
                activity.postToHandler("", 111);
                return;
            } else
            {
                activity.postToHandler("", 101);
                return;
            }
        }
        catch(Exception exception)
        {
            activity.postToHandler("", 101);
            exception.printStackTrace();
        }
    }
}

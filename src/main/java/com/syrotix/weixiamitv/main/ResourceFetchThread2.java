/*
 * Worker thread that fetches the details of one resource by resId and hands the raw JSON to the
 * activity. The reply is unwrapped twice: the outer "message" field is itself a JSON string whose
 * "result" must equal "success", and its "res" string is stored in activity.detailJson. A
 * non-empty value posts 151, which makes DetailMessageHandler call refresh. Every failure,
 * including an empty reply or a parse error, posts 101, which that handler ignores.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ResourceFetchThread2 extends Thread
{
	final SSPDitailsActivity activity;
    String resId;

    ResourceFetchThread2(SSPDitailsActivity sspditailsactivity)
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
        }
        catch(JSONException jsonexception4) {
        	jsonexception4.printStackTrace();
        }
        String s2 = obj.request(ApiConfig.resourceDetailApi, obj1);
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
                activity.postToHandler("", 101);
                return;
            }
            // detailJson is written on this worker thread and read after code 151 reaches the
            // handler, so the write has to happen before the post.
            activity.detailJson = jsonobject2.getString("res");
            if(activity.detailJson != null && !activity.detailJson.equals(""))
            {
                activity.postToHandler("", 151);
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

/*
 * Worker thread that sends a praise state for a resource and reports the result as a message code.
 * resId, userId and state are set by configure or by direct writes before start(). run builds the
 * request from them and sends it through ApiClient to the praise endpoint. The reply is unwrapped
 * twice: the outer "message" is a JSON string whose "result" must be "success". Success posts 121,
 * which DetailMessageHandler turns into a play-count increment; every other path, including an
 * empty reply or JSON that cannot be parsed, posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PraiseStateThread extends Thread
{
    final SSPDitailsActivity activity;
    String resId;
    String state;
    String userId;

    PraiseStateThread(SSPDitailsActivity sspditailsactivity)
    {
        super();
        resId = "";
        userId = "";
        state = "";
        activity = sspditailsactivity;
    }

    /**
     * Same role as LikeThread2.configure, except that the third value is the state rather than a
     * comment id.
     */
    static void configure(PraiseStateThread thread, String resId, String userId, String state)
    {
        thread.resId = resId;
        thread.userId = userId;
        thread.state = state;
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
            obj1.put("userid", userId);
            obj1.put("state", state);
            obj1.put("resid", resId);
        }
        catch(JSONException jsonexception4) {
        	jsonexception4.printStackTrace();
        }
        String s2 = obj.request(ApiConfig.praiseApi, obj1);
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
            } else
            {
                activity.postToHandler("", 121);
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

/*
 * Worker thread that sends a like for one comment and reports the outcome as a message code.
 * configure, or direct field writes, set resId, userId and commentId before start(); zanValue is
 * fixed at "1". The request goes through ApiClient to the comment-praise endpoint, and the reply
 * is unwrapped twice: the outer "message" is a JSON string whose "result" must be "success".
 * Success posts 141, which makes DetailMessageHandler add one to the like count of the item at
 * clickedPosition; every failure posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeThread2 extends Thread
{
    final SSPDitailsActivity activity;
    String resId;
    String userId;
    private String zanValue;
    String commentId;

    LikeThread2(SSPDitailsActivity sspditailsactivity)
    {
        super();
        resId = "";
        userId = "";
        zanValue = "1";
        commentId = "";
        activity = sspditailsactivity;
    }

    /**
     * Static helper that sets all three ids in one call; it must run before start(), since run
     * reads the fields.
     */
    static void configure(LikeThread2 thread, String resId, String userId, String commentId)
    {
        thread.resId = resId;
        thread.userId = userId;
        thread.commentId = commentId;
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
            obj1.put("userid", userId);
            obj1.put("zan", zanValue);
            obj1.put("id", commentId);
        }
        catch(JSONException jsonexception6) {
        	jsonexception6.printStackTrace();
        }
        String s2 = obj.request(ApiConfig.commentPraiseApi, obj1);
        if(s2 == null || s2.equals(""))
        {
            activity.postToHandler("", 101);
            return;
        }
        try {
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
            activity.postToHandler("", 141);
            return;
        }
        catch(Exception exception)
        {
            activity.postToHandler("", 101);
            exception.printStackTrace();
            return;
        }
    }
}

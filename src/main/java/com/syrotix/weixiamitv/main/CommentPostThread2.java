/*
 * Worker thread that posts one comment for a resource and reports the outcome to the activity as a
 * message code. The creator must fill comment, userId and resId before start(), because run reads
 * them once to build the request body. The body is sent through ApiClient to the comment-post
 * endpoint, and the reply is unwrapped twice: the outer object's "message" field is itself a JSON
 * string, whose "result" must equal "success". Success posts 131; every failure path posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.ApiConfig;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostThread2 extends Thread
{
    final SSPDitailsActivity activity;
    String comment;
    String pageRef;
    String resId;
    String userId;

    CommentPostThread2(SSPDitailsActivity sspditailsactivity)
    {
        super();
        resId = "";
        pageRef = "";
        userId = "";
        comment = "";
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
            obj1.put("comment", comment);
            // The flag value is the constant string "0" on every post.
            obj1.put("flag", "0");
            obj1.put("userid", userId);
            obj1.put("resid", resId);
        }
        catch(JSONException jsonexception5) {
        	jsonexception5.printStackTrace();
        }
        String s2 = obj.request(ApiConfig.commentPostApi, obj1);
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
            // The message value is parsed again as JSON, so a string that is not JSON lands in the
            // catch and posts 101.
            jsonobject2 = new JSONObject(s);
            s1 = jsonobject2.getString("result");
            if(s1 == null || s1.equals("") || !s1.equals("success"))
            {
                activity.postToHandler("", 101);
                return;
            } else
            {
                activity.postToHandler("", 131);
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

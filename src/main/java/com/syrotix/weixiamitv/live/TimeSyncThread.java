/*
 * Background thread that calls the API with request code "1" and no parameters and stores the raw
 * response. When a message object is present, it stores its systime in timestamp. It then posts a
 * Message with arg1 1 to the activity's handler.
 */
package com.syrotix.weixiamitv.live;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class TimeSyncThread extends Thread
{
    final ZZTVDetailActivity activity;

    TimeSyncThread(ZZTVDetailActivity detailActivity)
    {
        this.activity = detailActivity;
    }

    @Override
    public final void run()
    {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        activity.response = apiClient.request("1", params);
        try
        {
            JSONObject root = new JSONObject(activity.response);
            JSONObject message = root.optJSONObject("message");
            if (message != null)
            {
                // getString throws if systime is missing; the exception is printed and timestamp
                // keeps its old value.
                activity.timestamp = message.getString("systime");
            }
        }
        catch (JSONException exception)
        {
            exception.printStackTrace();
        }
        // Posted even when parsing failed, so arg1 1 only means the attempt has ended.
        Message handlerMessage = new Message();
        handlerMessage.arg1 = 1;
        activity.handler.sendMessage(handlerMessage);
    }
}

/*
 * Background thread that loads a schedule list from the API with request code "1034" for a given
 * date and type, asking for the first 40 rows. It writes the raw response, the result string and,
 * on success, the list JSON into fields of ZZTVDetailActivity. It then posts a Message with arg1 2
 * to the activity's handler so the handler can read those fields.
 */
package com.syrotix.weixiamitv.live;

import android.os.Message;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadListThread extends Thread
{
    final ZZTVDetailActivity activity;
    private String date;
    private String type;

    private LoadListThread(ZZTVDetailActivity detailActivity, String date, String type)
    {
        this.activity = detailActivity;
        this.date = date;
        this.type = type;
    }

    /**
     * The byte is unused; it only gives package code access to the private constructor.
     */
    LoadListThread(ZZTVDetailActivity detailActivity, String date, String type, byte marker)
    {
        this(detailActivity, date, type);
    }

    @Override
    public final void run()
    {
        ApiClient apiClient = new ApiClient();
        JSONObject params = new JSONObject();
        try
        {
            params.put("date", date);
            params.put("type", type);
            // Offset 0 with rows 40 asks for the first page of 40 entries.
            params.put("offset", "0");
            params.put("rows", "40");
        }
        catch (JSONException paramsException)
        {
            paramsException.printStackTrace();
        }
        activity.response = apiClient.request("1034", params);
        try
        {
            JSONObject root = new JSONObject(activity.response);
            JSONObject message = root.optJSONObject("message");
            // result is reset first, so a response without a message object never counts as
            // success and no older value is left behind.
            activity.result = "";
            if (message != null)
            {
                activity.result = message.optString("result");
            }
            if (activity.result.equals("success"))
            {
                try
                {
                    // Only the list field is stored, still as a string; parsing it is left to
                    // whoever handles the arg1 2 message.
                    activity.scheduleJson = message.getString("list");
                }
                catch (JSONException listException)
                {
                    listException.printStackTrace();
                }
            }

        }
        catch (JSONException responseException)
        {
            responseException.printStackTrace();
        }
        // Sent outside both try blocks, so the handler is notified even after a failure and must
        // use result to tell the outcomes apart.
        Message handlerMessage = new Message();
        handlerMessage.arg1 = 2;
        activity.handler.sendMessage(handlerMessage);
    }
}

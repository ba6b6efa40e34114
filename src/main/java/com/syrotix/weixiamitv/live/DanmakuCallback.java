/*
 * ResponseCallback for bullet-comment messages. A non-empty response is decoded with
 * ResponseDecoder and parsed as JSON, and its msg value becomes the only entry of a new
 * activity.commentList. Any failure while decoding or parsing is printed and ignored.
 */
package com.syrotix.weixiamitv.live;

import java.util.ArrayList;

import lib.codec.text.ResponseDecoder;

import com.syrotix.weixiamitv.net.callback.ResponseCallback;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONObject;

final class DanmakuCallback
        implements ResponseCallback
{
    final PlayLiveActivity activity;

    DanmakuCallback(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onResponse(String response)
    {
        Logger.error("message=" + response);
        if ((response != null) && (!response.equals("")))
        {
            System.out.println("可以接收到弹幕消息结果吗=" + response);
            try
            {
                // The decoded text goes to UTF-8 bytes and back through the platform default
                // charset, so it comes out unchanged only when that default is UTF-8.
                String decodedResponse = new String(ResponseDecoder.decode(response).getBytes("UTF-8"));
                System.out.println("可以接收到弹幕消息处理后=" + decodedResponse);
                JSONObject jsonObject = new JSONObject(decodedResponse.toString());
                // The substring test skips getString when the text has no msg at all; getString
                // itself throws JSONException for a missing key, which the catch below absorbs.
                if (decodedResponse.contains("msg") && jsonObject.getString("msg") != null)
                {
                    String msg = jsonObject.getString("msg");
                    System.out.println("弹幕结果=" + msg);
                    // A new list replaces the old one each time, so commentList holds only the
                    // latest msg.
                    activity.commentList = new ArrayList<>();
                    activity.commentList.add(msg);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}

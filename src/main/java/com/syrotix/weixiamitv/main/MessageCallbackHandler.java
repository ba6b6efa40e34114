/*
 * Takes a pushed message response and decodes it with ResponseDecoder. When the JSON has a msg
 * field, it sets that text as the single item on the video view and stores it in
 * AppGlobals.danmuText, where PlayVideoHandler's message 145 reads it. Null or empty responses are
 * ignored, and any failure is only printed.
 */
package com.syrotix.weixiamitv.main;

import java.util.ArrayList;

import org.json.JSONObject;

import lib.codec.text.ResponseDecoder;

import com.syrotix.weixiamitv.net.callback.ResponseCallback;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.Logger;

final class MessageCallbackHandler
  implements ResponseCallback
{
  final PlayVideoNewActivity activity;

  MessageCallbackHandler(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResponse(String response)
  {
    Logger.error(new StringBuilder("message=").append(response).toString());
    if ((response != null) && (!response.equals("")))
    {
      try
      {
        String str = new String(ResponseDecoder.decode(response).getBytes("UTF-8"));
        JSONObject json = new JSONObject(str.toString());
        // The contains check skips text with no msg anywhere; getString on a missing key would
        // otherwise throw into the catch.
        if ((str.contains("msg")) && (json.getString("msg") != null))
        {
            String showmsg =json.getString("msg");
            // A fresh one-element list replaces dataList each time, so only the latest message is
            // kept.
            this.activity.dataList = new ArrayList<String>();
            this.activity.dataList.add(showmsg);
      	  this.activity.videoView.setItems(this.activity.dataList);
      	  AppGlobals.danmuText=showmsg;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}

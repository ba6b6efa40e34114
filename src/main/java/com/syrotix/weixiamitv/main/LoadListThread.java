/*
 * Fetches the tab titles in the background. It posts pos to url, unwraps the nested message JSON,
 * and on success stores the list text in the activity's tabsJson and in settings. It posts 101 on
 * any failure and 111 when a non-empty list arrives. If dataLoaded is already set, it stores the
 * list without posting. startLoad only sets pos and url, so the caller still has to start the
 * thread.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadListThread extends Thread
{
  final OriginalActivity activity;
  String url = "";
  String pos = "";

  LoadListThread(OriginalActivity activity)
  {
    this.activity = activity;
  }

  static void startLoad(LoadListThread thread, String pos, String url)
  {
    thread.pos = pos;
    thread.url = url;
  }

  @Override
  public final void run()
  {
    Logger.error("begin request");
    ApiClient apiClient = new ApiClient();
    JSONObject params = new JSONObject();
    try
    {
      params.put("pos", this.pos);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String response = apiClient.request(this.url, params);
    
    if ((response == null) || (response.equals(""))) {
    	this.activity.sendMessage("", 101);
      return;
    }
    try
    {
      String msg = new JSONObject(response).getString("message");
      if ((msg == null) || (msg.equals("")))
      {
    	  this.activity.sendMessage("", 101);
        return;
      }
      JSONObject messageJson = new JSONObject(msg);
      String result = messageJson.getString("result");
      if ((result == null) || (result.equals("")) || (!result.equals("success")))
      {
    	  this.activity.sendMessage("", 101);
        return;
      }
      // Unlike the per-tab list loaders, this text keeps its backslashes.
      String tabsJson = messageJson.getString("list");
      activity.tabsJson = tabsJson;
      activity.settings.saveBottomZzcpTitleList(tabsJson);
      if (activity.dataLoaded) {
          return;
        }
      else{
      	if ((tabsJson == null) || (tabsJson.equals(""))){
      		activity.sendMessage("", 101);
        }else{
            activity.sendMessage("", 111);
        }
      }
    }
    catch (Exception e)
    {
      activity.sendMessage("", 101);
      e.printStackTrace();
    }
  }
}

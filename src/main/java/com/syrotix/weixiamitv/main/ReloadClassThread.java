/*
 * Reloads the current tab's class list in the background. It posts the class code to url, unwraps
 * the nested message JSON, and stores the list in slot 3 of the current tab's CacheListVo and in
 * settings. It posts 101 for a missing response or message, an empty list or an exception. It
 * posts 121 for a non-empty list and also for a non-success result. When dataLoaded is set, a
 * successful list is stored without a message. setParams fills classCode and url and must run
 * before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class ReloadClassThread extends Thread
{
  final OriginalActivity activity;
  String url = "";
  String classCode = "";

  ReloadClassThread(OriginalActivity activity)
  {
    this.activity = activity;
  }

  static void setParams(ReloadClassThread thread, String classCode, String url)
  {
    thread.classCode = classCode;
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
      params.put("classcode", this.classCode);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String response = apiClient.request(this.url, params);
    if ((response == null) || (response.equals("")))
    {
      this.activity.sendMessage("", 101);
      return;
    }
    try
    {
      String message = new JSONObject(response).getString("message");
      if ((message == null) || (message.equals("")))
      {
        this.activity.sendMessage("", 101);
        return;
      }
      JSONObject messageJson = new JSONObject(message);
      String result = messageJson.getString("result");
      if ((result == null) || (result.equals("")) || (!result.equals("success")))
      {
        // The tab index is read from currentTabIndex at each use, not captured at the start, so a
        // tab switch during the request changes where results go.
        this.activity.sendMessage("", 121);
        ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).setIscache3(true);
        return;
      }
      // Backslashes are stripped before caching, the same as in the other per-tab loaders.
      String list = messageJson.getString("list").replace("\\", "");
      ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).setList3Str(list);
      ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).setIscache3(true);
      this.activity.settings.saveBottomZzcpList(list, this.activity.currentTabIndex, 3);
      if (this.activity.dataLoaded) {
            return;
      } else{
      	if ((list == null) || (list.equals(""))){
              this.activity.sendMessage("", 101);
        }else{
            this.activity.sendMessage("", 121);
        }
      
      }
    }
    catch (Exception e)
    {
      this.activity.sendMessage("", 101);
      e.printStackTrace();
    }
  }
}

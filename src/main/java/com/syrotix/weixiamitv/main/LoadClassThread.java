/*
 * Fetches one tab's class list in the background. It posts the class code to url and unwraps a
 * response whose message field holds a JSON string with result and list. The list is then stored
 * in slot 2 of that tab's CacheListVo and in settings. Outcomes reach the activity as handler
 * messages: 101 for any failure or an empty list, and 121 for a non-empty one. When the activity's
 * dataLoaded is already set, the list is cached without a message. setParams fills classCode and
 * url and must run before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadClassThread extends Thread
{
  final OriginalActivity activity;
  String url = "";
  String classCode = "";

  LoadClassThread(OriginalActivity activity)
  {
    this.activity = activity;
  }

  static void setParams(LoadClassThread thread, String classCode, String url)
  {
    thread.classCode = classCode;
    thread.url = url;
  }

  @Override
  public final void run()
  {
    Logger.error("begin request");
    // Captured before the network call, so results land in the tab that was current when the
    // request began, even if the user switches tabs meanwhile.
    final int tabIndex = this.activity.currentTabIndex;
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
      // A non-success result still marks slot 2 as cached, and the stored list is left as it was.
      if ((result == null) || (result.equals("")) || (!result.equals("success")))
      {
        this.activity.sendMessage("", 101);
        ((CacheListVo)this.activity.tabDataList.get(tabIndex)).enableIscache2();
        return;
      }
      // Backslashes are stripped before caching and saving, e.g. [{\"id\":1}] becomes [{"id":1}].
      String list = messageJson.getString("list").replace("\\", "");
      ((CacheListVo)this.activity.tabDataList.get(tabIndex)).setList2Str(list);
      ((CacheListVo)this.activity.tabDataList.get(tabIndex)).enableIscache2();
      this.activity.settings.saveBottomZzcpList(list, tabIndex, 2);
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

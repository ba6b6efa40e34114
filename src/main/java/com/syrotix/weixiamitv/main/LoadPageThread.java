/*
 * Loads the next page of a tab's list. It builds the request from that tab's CacheListVo start
 * position and page length, and advances the stored start position before sending. The returned
 * list is cached in slot 4 and in settings. Results reach the activity as handler messages: 101
 * for failure or an empty list, and 121 for a non-empty one. If dataLoaded is set, a successful
 * list is cached without a message. startLoad fills classCode and url, and setTabIndex optionally
 * picks the tab; both must run before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadPageThread extends Thread
{
  final OriginalActivity activity;
  String url = "";
  String classCode = "";
  /**
   * -1 means no tab was chosen, so run uses whatever tab the activity already has current.
   */
  private int tabIndex = -1;

  LoadPageThread(OriginalActivity activity)
  {
    this.activity = activity;
  }

  static void startLoad(LoadPageThread thread, String classCode, String url)
  {
    thread.classCode = classCode;
    thread.url = url;
  }

  public final void setTabIndex(int tabIndex)
  {
    this.tabIndex = tabIndex;
  }

  @Override
  public final void run()
  {
    Logger.error("begin request");
    // A chosen tab overwrites the activity's shared currentTabIndex, so the switch holds for the
    // activity too, not just this request.
    if (this.tabIndex >= 0) {
            this.activity.currentTabIndex = this.tabIndex;
    }
    // Kept so the response is written to the tab that was requested, even if currentTabIndex
    // changes during the network call.
    final int requestTabIndex = this.activity.currentTabIndex;
    ApiClient apiClient = new ApiClient();
    JSONObject params = new JSONObject();
    try
    {
      params.put("classcode", this.classCode);
      // offset and rows are read before the start position is advanced below, so the request
      // carries the old position.
      params.put("offset", ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getDataStartPosition());
      
      params.put("rows", ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getOnceLength());
      
      // 下次请求的起始位置 = 当前起始位置 + 每次条数
      int len =0;
      if(((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getOnceLength()!=null&&!((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getOnceLength().equals(""))
      len =Integer.parseInt(((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getOnceLength().trim());
      
      if(((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getDataStartPosition()!=null&&!((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getDataStartPosition().equals(""))
      {
      	
    	  // Example: start "40" and length "20" send offset 40 and rows 20, then store "60" for
    	  // the next call; a blank length adds 0, and a blank start is left unchanged.
    	  int posistion =len+Integer.parseInt(((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).getDataStartPosition().trim());
          ((CacheListVo)this.activity.tabDataList.get(this.activity.currentTabIndex)).setDataStartPosition(posistion+""); 
      }
      
      // tag is sent only when the current tab has a non-empty name.
      if(this.activity.tabNames.get(this.activity.currentTabIndex)!=null&&!this.activity.tabNames.get(this.activity.currentTabIndex).equals(""))
      {
    	  params.put("tag", this.activity.tabNames.get(this.activity.currentTabIndex));
            
      }
      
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
      JSONObject responseJson = new JSONObject(response);
      String message = responseJson.getString("message");
      if ((message == null) || (message.equals("")))
      {
        this.activity.sendMessage("", 101);
      }else{
      JSONObject messageJson = new JSONObject(message);
      String result = messageJson.getString("result");
      // A non-success result still marks slot 4 as cached before reporting failure.
      if ((result == null) || (result.equals("")) || (!result.equals("success")))
      {
        ((CacheListVo)this.activity.tabDataList.get(requestTabIndex)).setIscache4(true);
    	  this.activity.sendMessage("", 101);
      }else{
      String list = messageJson.getString("list").replace("\\", "");
      ((CacheListVo)this.activity.tabDataList.get(requestTabIndex)).setList4Str(list);
      ((CacheListVo)this.activity.tabDataList.get(requestTabIndex)).setIscache4(true);
      this.activity.settings.saveBottomZzcpList(list, requestTabIndex, 4);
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
      }
    }
    catch (Exception e)
    {
      this.activity.sendMessage("", 101);
      e.printStackTrace();
    }
  }
}

/*
 * Fetches the next page of a class list (filetype "1") on a worker thread, caches it in slot 5 of
 * the tab's CacheListVo, saves it under kind 1 and reports through postMessage. Unlike the
 * first-page loader, it pages with the activity's pageIndex and pageSize and advances pageIndex
 * itself. setParams must run before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class ClassListPageThread extends Thread {
   final ZZFZONEActivity activity;
   String classCode = ""; 
   String url = "";

   ClassListPageThread(ZZFZONEActivity activity) {
      this.activity = activity;
   }

   static void setParams(ClassListPageThread thread, String classCode, String url) {
      thread.classCode = classCode;
      thread.url = url;
   }
   
   @Override
   public final void run() {
      Logger.error("begin request");
      // Read before the request so that the success path writes to the tab that started it.
      final int tab = this.activity.currentTab;
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         json.put("filetype", "1");
         json.put("classcode", this.classCode);
         // Offset and rows come from the activity; e.g. pageIndex 20 and pageSize 10 send offset
         // "20" and rows "10" and leave pageIndex at 30.
         json.put("offset", this.activity.pageIndex + "");
         json.put("rows", this.activity.pageSize + "");
         // pageIndex moves forward before the reply arrives, so a failed or non-success request
         // still skips past that page on the next call.
         this.activity.pageIndex += this.activity.pageSize;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String response = client.request(this.url, json);
      if (response != null && !response.equals("")) {
         try {
            JSONObject result = new JSONObject(response);
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  // Backslashes are removed from the list text before it is cached and saved.
                  String listString = json2.getString("list").replace("\\", "");
                  ((CacheListVo) this.activity.tabInfos.get(tab)).setList5Str(listString);
                  ((CacheListVo) this.activity.tabInfos.get(tab)).enableIscache5();
                  activity.prefs.saveBottomZzpkList(listString, tab, 1);
                  // Only while loaded is false is anything posted: 151 for a non-empty list, 101
                  // for an empty one.
                  if (!this.activity.loaded) {
                     if (listString != null && !listString.equals("")) {
                        this.activity.postMessage("", 151);
                     } else {
                        this.activity.postMessage("", 101);
                     }
                  }
               } else {
                  // A non-success result still posts 151 and marks slot 5 of the currently
                  // selected tab as cached, with no list stored.
                  this.activity.postMessage("", 151);
                  ((CacheListVo) this.activity.tabInfos.get(this.activity.currentTab)).enableIscache5();
               }
            } else {
               this.activity.postMessage("", 101);
            }
         } catch (Exception e) {
            // Any parse failure, including a missing "message", "result" or "list" key, posts 101.
            this.activity.postMessage("", 101);
            e.printStackTrace();
         }
      } else {
         this.activity.postMessage("", 101);
      }
   }
}

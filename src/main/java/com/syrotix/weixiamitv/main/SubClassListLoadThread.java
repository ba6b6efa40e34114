/*
 * Fetches the first four entries of a sub-class list on a worker thread, stores them in slot 4 of
 * the current tab's CacheListVo and in preferences under kind 3, and reports 121 or 101 through
 * postMessage. Unlike the other list loaders, it may first set the activity's currentTab, and it
 * reads currentTab again at each write instead of keeping one copy. setParams must run before
 * start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class SubClassListLoadThread extends Thread {
   final ZZFZONEActivity activity;
   String classCode = "";
   String url = "";
   /**
    * -1 means run leaves currentTab alone; resetIndex sets 0, so the next run switches the
    * activity to tab 0.
    */
   private int tabIndex = -1;

   SubClassListLoadThread(ZZFZONEActivity activity) {
      this.activity = activity;
   }

   static void setParams(SubClassListLoadThread thread, String classCode, String url) {
      thread.classCode = classCode;
      thread.url = url;
   }
   
   public final void resetIndex() {
      this.tabIndex = 0;
   }
   
   @Override
   public final void run() {
      Logger.error("begin request");
      if (this.tabIndex >=0 ) {
         this.activity.currentTab = this.tabIndex;
      }
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         // subindex is sent only when playingIndex is 0 or more; e.g. playingIndex 2 adds
         // "subindex" with the number 2, while -1 leaves the key out.
         if (this.activity.playingIndex >= 0) {
            json.put("subindex", this.activity.playingIndex);
         }
         json.put("classcode", this.classCode);
         json.put("offset", "0");
         json.put("rows", "4");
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
                  // Backslashes are stripped before the text is cached and saved.
                  String listString = json2.getString("list").replace("\\", "");
                  ((CacheListVo) this.activity.tabInfos.get(this.activity.currentTab)).setList4Str(listString);
                  ((CacheListVo) this.activity.tabInfos.get(this.activity.currentTab)).setIscache4(true);
                  activity.prefs.saveBottomZzpkList(listString, this.activity.currentTab, 3);
                  // Posts only while loaded is false: 121 for non-empty text, 101 for empty text.
                  if (!this.activity.loaded) {
                     if (listString != null && !listString.equals("")) {
                        this.activity.postMessage("", 121);
                     } else {
                        this.activity.postMessage("", 101);
                     }
                  }
               } else {
                  // A non-success result still posts 121 and marks slot 4 of the current tab as
                  // cached without storing a list.
                  this.activity.postMessage("", 121);
                  ((CacheListVo) this.activity.tabInfos.get(this.activity.currentTab)).setIscache4(true);
               }
            } else {
               this.activity.postMessage("", 101);
            }
         } catch (Exception e) {
            this.activity.postMessage("", 101);
            e.printStackTrace();
         }
      } else {
         this.activity.postMessage("", 101);
      }
   }
}

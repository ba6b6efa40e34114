/*
 * Fetches the first four entries of a class list on a worker thread, stores them in the activity's
 * cached tab data and in preferences, and reports the outcome through postMessage. setParams must
 * fill classCode and url before start, because run reads both when it builds the request. The
 * server reply is JSON whose "message" field is itself a JSON string carrying "result" and "list".
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

final class ClassListLoadThread extends Thread {
   final ZZFZONEActivity activity;
   String classCode = ""; 
   String url = "";
   
   ClassListLoadThread(ZZFZONEActivity activity) {
      this.activity = activity;
   }

   static void setParams(ClassListLoadThread thread, String classCode, String url) {
      thread.classCode = classCode;
      thread.url = url;
   }
   
   @Override
   public final void run() {
      Logger.error("begin request");
      // Read once, before the network call; the success path below uses this copy rather than
      // reading currentTab again.
      final int tab = this.activity.currentTab;
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         // The request is fixed at filetype "2", offset "0" and rows "4", so every run asks for
         // the same first four items. A JSONException here is only logged, and the request is
         // still sent.
         json.put("filetype", "2");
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
            // getString throws JSONException when a key is missing, which lands in the catch below
            // and posts 101.
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  // Every backslash is stripped from the list text before it is cached or saved,
                  // e.g. [{\"a\":1}] becomes [{"a":1}].
                  String listString = json2.getString("list").replace("\\", "");
                  ((CacheListVo) this.activity.tabInfos.get(tab)).setList3Str(listString);
                  ((CacheListVo) this.activity.tabInfos.get(tab)).setIscache3(true);
                  // The tab is the one that was current when the request started.
                  activity.prefs.saveBottomZzpkList(listString, tab, 2);
                  // Messages are posted only while loaded is false; once loaded is true, a success
                  // updates the cache without posting.
                  if (!this.activity.loaded) {
                     if (listString != null && !listString.equals("")) {
                        this.activity.postMessage("", 151);
                     } else {
                        this.activity.postMessage("", 101);
                     }
                  }
               } else {
                  // A reply whose result is not "success" still posts 151 and marks the tab
                  // current at this moment as cached, without storing a list.
                  this.activity.postMessage("", 151);
                  ((CacheListVo) this.activity.tabInfos.get(this.activity.currentTab)).setIscache3(true);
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

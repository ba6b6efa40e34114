/*
 * Loads one page of comments for resId from endpoint code1014 on a worker thread, leaves the raw
 * "list" text in the activity's commentsJson and signals CommentMessageHandler. 111 means a
 * non-empty list to parse, and 102 means a reply whose result is not "success". 101 means an empty
 * list or any other failure. resId is assigned directly and must be set before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentLoadThread extends Thread {
   final FZoneCommentActivity activity;
   String resId = "";

   CommentLoadThread(FZoneCommentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         json.put("resid", this.resId);
         // E.g. page 0 and pageSize 10 send offset "0" and rows "10" and leave page at 10; the
         // advance happens before the reply, so it stands even if the request fails.
         json.put("offset", this.activity.page + "");
         json.put("rows", this.activity.pageSize + "");
         this.activity.page += this.activity.pageSize;
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String response = client.request(CodeConstants.code1014, json);
      if (response != null && !response.equals("")) {
         try {
            JSONObject result = new JSONObject(response);
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  // The list text is stored even when empty; only the code sent next differs.
                  this.activity.commentsJson = json2.getString("list");
                  if (this.activity.commentsJson != null && !this.activity.commentsJson.equals("")) {
                     this.activity.sendHandlerMessage("", 111);
                  } else {
                     this.activity.sendHandlerMessage("", 101);
                  }
               } else {
                  this.activity.sendHandlerMessage("", 102);
               }
            } else {
               this.activity.sendHandlerMessage("", 101);
            }
         } catch (Exception e) {
            this.activity.sendHandlerMessage("", 101);
            e.printStackTrace();
         }
      } else {
         this.activity.sendHandlerMessage("", 101);
      }
   }
}

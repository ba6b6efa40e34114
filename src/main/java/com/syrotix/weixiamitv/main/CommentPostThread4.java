/*
 * Posts a new comment to endpoint code1015 on a worker thread, with flag "0" and the ids and text
 * that CommentSubmitClickListener2 sets before start. A "success" result sends 131, which
 * DetailsMessageHandler shows as a toast saying the comment awaits review. Every other outcome
 * sends 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostThread4 extends Thread {
   final FZoneDetailsActivity activity;
   String resId = "";
   String userId = "";
   String comment= "";

   CommentPostThread4(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         json.put("comment", this.comment);
         json.put("flag", "0");
         json.put("userid", this.userId);
         json.put("resid", this.resId);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String response = client.request(CodeConstants.code1015, json);
      // A null or empty reply, missing keys, bad JSON and a non-success result all end in 101.
      if (response != null && !response.equals("")) {
         try {
            JSONObject result = new JSONObject(response);
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  this.activity.sendHandlerMessage("", 131);
               } else {
                  this.activity.sendHandlerMessage("", 101);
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

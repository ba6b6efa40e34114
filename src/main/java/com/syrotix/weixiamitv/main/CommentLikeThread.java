/*
 * Sends a like for one comment to endpoint code1019 on a worker thread and reports to
 * FZoneCommentActivity through sendHandlerMessage. It sends 141 when the nested "result" is
 * "success" and 101 for anything else. setRequestParams must run before start.
 * CommentMessageHandler reacts to 141 by adding one to the selected comment's like count.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentLikeThread extends Thread {
   final FZoneCommentActivity activity;
   String resId = "";
   String userId = "";
   /**
    * Private and assigned only here, so every request sends "zan" as "1".
    */
   private String zan = "1";
   String commentId = "";

   CommentLikeThread(FZoneCommentActivity activity) {
      this.activity = activity;
   }

   /**
    * Sets the resource, user and comment ids that run sends under "resid", "userid" and "id".
    */
   void setRequestParams(String resId, String userId, String commentId) {
      this.resId = resId;
      this.userId = userId;
      this.commentId = commentId;
   }

   @Override
   public final void run() {
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         json.put("resid", this.resId);
         json.put("userid", this.userId);
         json.put("zan", this.zan);
         json.put("id", this.commentId);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String response = client.request(CodeConstants.code1019, json);
      if (response != null && !response.equals("")) {
         try {
            JSONObject result = new JSONObject(response);
            // The reply nests a JSON string in "message"; a missing key throws into the catch and
            // posts 101.
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  this.activity.sendHandlerMessage("", 141);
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

/*
 * Fetches one resource's details from endpoint code1005 on a worker thread and stores the nested
 * "res" text in the activity's detailJson. A non-empty value sends 111, which
 * DetailsMessageHandler answers with parseDetail. A failure, an empty value or a non-success
 * result sends 101, which that handler ignores. resId must be set before start.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailsLoadThread extends Thread {
   final FZoneDetailsActivity activity;
   String resId = "";

   DetailsLoadThread(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ApiClient client = new ApiClient();
      JSONObject json = new JSONObject();
      try {
         json.put("resid", this.resId);
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String response = client.request(CodeConstants.code1005, json);
      if (response != null && !response.equals("")) {
         try {
            JSONObject result = new JSONObject(response);
            String message = result.getString("message");
            if (message != null && !message.equals("")) {
               JSONObject json2 = new JSONObject(message);
               String result2 = json2.getString("result");
               if (result2 != null && !result2.equals("") && result2.equals("success")) {
                  // detailJson is overwritten even when the new value is empty.
                  this.activity.detailJson = json2.getString("res");
                  if (this.activity.detailJson != null && !this.activity.detailJson.equals("")) {
                     this.activity.sendHandlerMessage("", 111);
                  } else {
                     this.activity.sendHandlerMessage("", 101);
                  }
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

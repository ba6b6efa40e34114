/*
 * Background thread that requests filter words from url with an empty parameter object and
 * dismisses the loading view as soon as the reply returns. The "filterworld" string of the inner
 * message object, with backslashes removed, goes into activity.cachedData and is followed by code
 * 141. Any failure posts 101.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;

import org.json.JSONObject;

/**
 * 描述：筛选条件加载线程
 */
final class FilterThread extends Thread {
   String url = "";
   final SlideMenuNewactivity activity;

   FilterThread(final SlideMenuNewactivity v) {
      activity = v;
   }

   @Override
   public final void run() {

      ApiClient client = new ApiClient();
      JSONObject param = new JSONObject();

      String result = client.request(url, param);
      activity.loadingView.dismiss();
      if (result != null && !result.equals("")) {
         try {
            JSONObject jobj = new JSONObject(result);
            String jsonStr = jobj.getString("message");
            if (jsonStr != null && !jsonStr.equals("")) {
               JSONObject jobj2 = new JSONObject(jsonStr);
               activity.cachedData = jobj2.getString("filterworld");
               // An empty filterworld value posts no message at all. A missing one throws and
               // falls through to 101.
               if (activity.cachedData != null && !activity.cachedData.equals("")) {
                  activity.cachedData = activity.cachedData.replace("\\", "");
                  activity.postMessage("", 141);
               }
            } else {
               activity.postMessage("", 101);
            }
         } catch (Exception e) {
            activity.postMessage("", 101);
            e.printStackTrace();
         }
      } else {
         activity.postMessage("", 101);
      }
   }

}

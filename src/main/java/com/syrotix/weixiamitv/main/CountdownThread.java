/*
 * Background thread that fetches the start-page list from CodeConstants.classListUrl with
 * classcode "1", strips backslashes from it, keeps it in activity.startPageJson and persists it
 * under the "startpage_list" preference. Results go to the activity's handler: 111 when the fetch
 * succeeds and no start-page cache existed, and 101 for an empty, unparseable or non-success
 * reply.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.util.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class CountdownThread extends Thread {
   final StartPageActivity activity;

   CountdownThread(final StartPageActivity v) {
      activity = v;
   }

   @Override
   public final void run() {

      Logger.error("begin request");
      ApiClient client = new ApiClient();

      JSONObject param = new JSONObject();
      try {
         param.put("classcode", "1");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      String result = client.request(CodeConstants.classListUrl, param);
      if (result != null && !result.equals("")) {
         try {
            JSONObject jobj = new JSONObject(result);
            String jsonStr = jobj.getString("message");
            if (jsonStr != null && !jsonStr.equals("")) {
               JSONObject jobj2 = new JSONObject(jsonStr);
               String flag = jobj2.getString("result");
               if (flag != null && !flag.equals("") && flag.equals("success")) {
                  activity.startPageJson = jobj2.getString("list");
                  activity.startPageJson = activity.startPageJson.replace("\\", "");
                  PreferencesHelper helper = activity.prefsHelper;
                  String startPageList = activity.startPageJson;
                  // commit writes synchronously, so the preference is stored on this background
                  // thread before any message is sent.
                  helper.editor = helper.preferences.edit();
                  helper.editor.putString("startpage_list", startPageList);
                  helper.editor.commit();
                  // When a start-page cache already exists, the fresh list is only stored and
                  // saved, and no message is sent.
                  if (!activity.hasStartPageCache) {
                     activity.handler.sendEmptyMessageDelayed(111, 0L);
                  }
               } else {
                  activity.handler.sendEmptyMessageDelayed(101, 0L);
               }
            } else {
               activity.handler.sendEmptyMessageDelayed(101, 0L);
            }
         } catch (Exception e) {
            activity.handler.sendEmptyMessageDelayed(101, 0L);
            e.printStackTrace();
         }
      } else {
         activity.handler.sendEmptyMessageDelayed(101, 0L);
      }
   }
}

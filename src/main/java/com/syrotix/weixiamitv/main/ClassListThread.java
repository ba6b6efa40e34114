/*
 * Background thread that posts classcode "1000" to url and reads the reply's "message" string as a
 * second JSON object. When that object's result is "success", the backslash-stripped list becomes
 * the current tab's second cached list and is saved through settings. Outcomes go back through
 * postMessage: 121 for a non-empty list before the activity is initialized, 201 for a non-success
 * result, and 101 for an empty, unparseable or incomplete reply. url must be set before start,
 * because run reads it and it otherwise stays empty.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取信息线程
 */
final class ClassListThread extends Thread {
    String url = "", category = "";
    final SlideMenuNewactivity activity;

    ClassListThread(SlideMenuNewactivity v) {
        activity = v;
    }

    @Override
    public final void run() {

        ApiClient client = new ApiClient();
        JSONObject param = new JSONObject();

        try {
            param.put("classcode", "1000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = client.request(url, param);
        if (result != null && !result.equals("")) {
            try {
                JSONObject jobj = new JSONObject(result);
                String jsonStr = jobj.getString("message");
                if (jsonStr != null && !jsonStr.equals("")) {
                    JSONObject jobj2 = new JSONObject(jsonStr);
                    String flag = jobj2.getString("result");
                    if (flag != null && !flag.equals("")
                            && flag.equals("success")) {
                        String msg = jobj2.getString("list");
                        // Backslashes are stripped so that escaped quotes in the list text become
                        // plain JSON, e.g. [{\"a\":1}] becomes [{"a":1}].
                        msg = msg.replace("\\", "");

                        ((CacheListVo)activity.tabPages.get(activity.currentTab)).setList2Str(msg);
                        ((CacheListVo)activity.tabPages.get(activity.currentTab)).enableIscache2();
                        activity.settings.saveBottomSyList(msg, activity.currentTab,2);
                        // Once the activity is initialized, the cache and settings are still
                        // updated, but no message is posted.
                        if (!activity.initialized)
                            if (msg != null && !msg.equals("")) {
                                activity.postMessage("", 121);
                            } else {
                                activity.postMessage("", 101);

                            }
                    } else {
                        activity.postMessage("", 201);
                        ((CacheListVo)activity.tabPages.get(activity.currentTab)).enableIscache2();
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

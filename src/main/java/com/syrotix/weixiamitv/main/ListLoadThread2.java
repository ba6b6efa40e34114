/*
 * Background thread that requests one page of the current tab's items from url, sending showpos,
 * the tab's stored start offset and its page length as rows. Before the request it moves the tab's
 * dataStartPosition forward by the page length, so the stored value points at the next page. On
 * success, the backslash-stripped list becomes the tab's third cached list, is saved through
 * settings and sets iscache3.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.view.item.CacheListVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：加载实际返回的数据线程
 */
final class ListLoadThread2 extends Thread {
   String url = "", category = "";
   final SlideMenuNewactivity activity;

   ListLoadThread2(final SlideMenuNewactivity v) {
      activity = v;
   }

   @Override
   public final void run() {

      ApiClient client = new ApiClient();
      JSONObject param = new JSONObject();

      try {
         param.put("showpos", "1");
         param.put("offset", ((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition());// 栏目加载项的开始位置
         param.put("rows", ((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength());// 栏目加载项的长度
         // The stored start position is advanced by the page length. For example, onceLength "10"
         // and dataStartPosition "20" send offset "20" and rows "10", then store "30". If the
         // start position is empty, it is left unchanged.
         int count = 0;
         if (((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength() != null
                 && !((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().equals("")) {// 确定需加载数据量
            // Parsing expects numeric text. A NumberFormatException is not caught by the
            // JSONException handler, so it leaves run through the thread's uncaught exception
            // handler.
            count = Integer.parseInt(((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().trim());
         }
         if (((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition() != null
                 && !((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().equals("")) {// 更新下次加载的开始位置
            count = count + Integer.parseInt(((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().trim());
            ((CacheListVo)activity.tabPages.get(activity.currentTab)).setDataStartPosition(count + "");
         }
      } catch (JSONException e3) {
         e3.printStackTrace();
      }
      String result = client.request(url, param);
      // The loading view is dismissed as soon as the request returns, whatever the outcome.
      activity.loadingView.dismiss();
      if (result != null && !result.equals("")) {
         try {
            JSONObject jobj = new JSONObject(result);
            String jsonStr = jobj.getString("message");
            if (jsonStr != null && !jsonStr.equals("")) {
               JSONObject jobj2 = new JSONObject(jsonStr);
               String flag = jobj2.getString("result");
               if (flag != null && !flag.equals("") && flag.equals("success")) {
                  String msg = jobj2.getString("list");
                  msg = msg.replace("\\", "");
                  ((CacheListVo)activity.tabPages.get(activity.currentTab)).setList3Str(msg);
                  ((CacheListVo)activity.tabPages.get(activity.currentTab)).setIscache3(true);
                  // The list is saved with slot 3, where ClassListThread saves its list with slot
                  // 2.
                  activity.settings.saveBottomSyList(msg, activity.currentTab,3);
                  if (!activity.initialized)
                     if (msg != null && !msg.equals("")) {
                        activity.postMessage("", 121);
                     } else {
                        activity.postMessage("", 101);

                     }
               } else {
                  // On a non-success reply, 141 splits whatever is in cachedData into
                  // AppGlobals.filterWords; iscache3 is still set.
                  activity.postMessage("", 141);
                  ((CacheListVo)activity.tabPages.get(activity.currentTab)).setIscache3(true);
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

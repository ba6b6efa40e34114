/*
 * Dispatches SlideMenuNewactivity's loading messages. Setup posts 111, which builds the tabs and
 * then posts 123, and 123 starts ClassListThread and ListLoadThread2 for the current tab. Cases
 * 121 and 201 act only when both of the tab's cache flags are set. They then clear the third flag
 * and load, reload or refresh the tab, depending on the stored start position minus the page
 * length. Case 141 splits cachedData into AppGlobals.filterWords, and case 144 rebuilds the
 * fragment of the tab before the current one.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.CacheListVo;

/**
 * 描述：页面数据加载完毕后 ,初始化信息
 * 
 */
final class SlideMenuHandler extends Handler {
   final SlideMenuNewactivity activity;

   SlideMenuHandler(SlideMenuNewactivity slideMenuNewactivity2) {
      activity = slideMenuNewactivity2;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         case 101:
            activity.initMenuItems();
            break;
         case 111:
            activity.initTabs();
            // 123 is posted only after initTabs, so tabPages is filled before the data threads
            // read it.
            activity.postMessage("", 123);
            break;
         /**
          * 初始化页面信息
          */
         case 123: {
            // For any tab after the first, 144 is posted so that the previous tab's fragment is
            // rebuilt from tabContents.
            if (activity.currentTab > 0) {
               activity.postMessage("", 144);
            }
            // Both threads set a cache flag on the tab before posting. Because the handler clears
            // iscache3 when it acts, only the first message that finds both flags set updates the
            // page.
            if (activity.currentTab < activity.tabPages.size()) {
               activity.loadingView.showLoading();
               activity.dataThread = new ClassListThread(activity);
               activity.dataThread.category = ((CacheListVo)activity.tabPages.get(activity.currentTab)).getPosStr();
               activity.dataThread.url = CodeConstants.classListUrl;
               activity.dataThread.setUncaughtExceptionHandler(activity.crashHandler);
               activity.dataThread.start();
               activity.tabThread = new ListLoadThread2(activity);
               activity.tabThread.category = ((CacheListVo)activity.tabPages.get(activity.currentTab)).getPosStr();
               activity.tabThread.url = CodeConstants.code1010;
               activity.tabThread.setUncaughtExceptionHandler(activity.crashHandler);
               activity.tabThread.start();
            }
            break;
         }
         case 141: {
            AppGlobals.filterWordsText = activity.cachedData;
            // split drops trailing empty strings, so "a#b#" adds two words and "a#b#c" adds three.
            String[] ary = AppGlobals.filterWordsText.split("#");
            for (int i = 0; i < ary.length; i++) {
               AppGlobals.filterWords.add(ary[i]);
            }
            break;
         }
         case 201:
            if (activity.currentTab < activity.tabPages.size()) {
               if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).isIscache2()) && (((CacheListVo)activity.tabPages.get(activity.currentTab)).isIscache3())) {
                  ((CacheListVo)activity.tabPages.get(activity.currentTab)).setIscache3(false);
                  // After iscache3 is cleared, further 121 or 201 messages do nothing until
                  // ListLoadThread2 sets it again.
                  int count = 0;
                  if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength() != null)
                     && (!((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().equals(""))) {
                     count = Integer.parseInt(((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().trim());
                  }
                  int position = 0;
                  if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition() != null)
                     && (!((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().equals(""))) {
                     // ListLoadThread2 advances dataStartPosition by onceLength before its
                     // request, so subtracting onceLength recovers the offset just fetched. For
                     // example, start "10" with length "10" gives 0, the first page. Case 201
                     // sends offset 0 to loadTabPage without checking loaded.
                     position = Integer.parseInt(((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().trim()) - count;
                  }
                  if (position == 0)
                     activity.loadTabPage();
                  else
                     activity.refreshTabPage();
               }
            }
            break;
         case 121:// 请求成功信息
            if (activity.currentTab < activity.tabPages.size()) {
               if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).isIscache2()) && (((CacheListVo)activity.tabPages.get(activity.currentTab)).isIscache3())) {
                  ((CacheListVo)activity.tabPages.get(activity.currentTab)).setIscache3(false);// 是否有缓存3
                  int count = 0;
                  if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength() != null)// 单次加载数量
                     && (!((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().equals(""))) {
                     count = Integer.parseInt(((CacheListVo)activity.tabPages.get(activity.currentTab)).getOnceLength().trim());
                  }
                  // The same offset rule applies here. At offset 0, loaded chooses reloadTabPage
                  // over loadTabPage, and any other offset refreshes the tab.
                  int position = 0;
                  if ((((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition() != null)// 数据开始位置
                     && (!((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().equals(""))) {
                     position = Integer.parseInt(
                        ((CacheListVo)activity.tabPages.get(activity.currentTab)).getDataStartPosition().trim()) - count;
                  }
                  // position 等于0 本次数据为第0项
                  if (position == 0)
                     if (activity.loaded)
                        activity.reloadTabPage();
                     else
                        activity.loadTabPage();
                  else {
                     activity.refreshTabPage();
                  }
               }
            }
            break;
         case 144:
            // The new fragment lands at index currentTab - 1 only when menuItems holds exactly
            // currentTab - 1 entries. For example, currentTab 3 with two items appends at index 2.
            // Otherwise the existing fragment gets a fresh adapter and is told to redraw.
            if (activity.currentTab - 1 >= activity.menuItems.size()) {
               ListPageFragment lpf = ListPageFragment.newInstance(activity.currentTab - 1,
                  activity, activity, activity);
               VideoListAdapter adapter = new VideoListAdapter(activity,
                  (ArrayList)activity.tabContents.get(activity.currentTab - 1));
               lpf.setListAdapter(adapter);
               activity.menuItems.add(lpf);
            } else {
               VideoListAdapter drawerAdapter = new VideoListAdapter(activity,
                  (ArrayList)activity.tabContents.get(activity.currentTab - 1));
               ((ListPageFragment)activity.menuItems.get(activity.currentTab - 1)).setListAdapter(drawerAdapter);
               ((BaseAdapter)((ListPageFragment)activity.menuItems.get(activity.currentTab - 1)).getListAdapter()).notifyDataSetChanged();
            }

            break;
      }
   }
}

/*
 * Handles search messages for SearchsActivity. 111 advances the offset and parses the results, 102
 * clears searchJson and shows a toast, and 101 is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

/**
 * 描述：消息处理器
 */
final class SearchHandler extends Handler {
   final SearchsActivity activity;

   SearchHandler(SearchsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         case 101:
            break;
         case 111:
            // page advances by pageSize before parsing. For example, page 0 with pageSize 10 makes
            // the next SearchThread send offset 10.
            activity.page = activity.page + activity.pageSize;
            activity.parseResults();
            break;
         case 102:
            activity.searchJson = "";
            if (activity.page > 0) {
               activity.showToast("数据已全部加载完毕！");
            } else {
               activity.showToast("没有相关内容！");
            }
            break;
      }
   }
}

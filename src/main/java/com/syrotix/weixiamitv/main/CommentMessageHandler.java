/*
 * Turns FZoneCommentActivity's result codes into UI updates on the handler's thread. 102 and 111
 * reparse the comments, while 141 bumps the selected comment's like count and refreshes the list.
 * Any other code, 101 included, is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.view.item.CommentItem;

final class CommentMessageHandler extends Handler {
   final FZoneCommentActivity activity;

   CommentMessageHandler(FZoneCommentActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void handleMessage(Message msg) {

      Object text = msg.obj;
      switch (msg.what) {
         case 102:
            // commentsJson is cleared before parseComments runs. The toast shown depends on
            // whether a page before this one was loaded.
            activity.commentsJson = "";
            activity.parseComments();
            // E.g. with page starting at 0 and pageSize 10, one request leaves page at 10, so 10 >
            // 10 fails and "暂无数据！" shows; after a second request page is 20 and "数据已全部加载完毕！"
            // shows.
            if (activity.page > activity.pageSize) {
               activity.showToast("数据已全部加载完毕！");
            } else {
               activity.showToast("暂无数据！");
            }
            break;
         case 111:
            activity.parseComments();
            break;
         case 141:
            CommentItem item = (CommentItem)activity.commentList.get(activity.selectedIndex);
            // Only a non-empty count is incremented, e.g. "7" becomes "8"; the list refresh and
            // the toast happen either way.
            if (item.getLikeCount() != null && !item.getLikeCount().toString().equals("")) {
               int p = Integer.parseInt(item.getLikeCount().toString().trim());
               p += 1;
               ((CommentItem) activity.commentList.get(activity.selectedIndex)).setLikeCount(p + "");
            }
            activity.refreshAdapter();
            activity.showToast("点赞成功!");
            break;
         default:
            break;
      }
   }
}

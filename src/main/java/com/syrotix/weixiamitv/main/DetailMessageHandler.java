/*
 * Runs on the handler's thread and turns the numeric codes posted by the worker threads into
 * changes to SSPDitailsActivity's list and counters. Code 111 loads comments, 102 clears
 * commentJson before loading, and 141 adds one to the like count of the clicked comment. Code 121
 * adds one to the play count, 131 appends the just-posted comment locally, and 151 calls refresh.
 * Any other code, including 101, is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.view.item.CommentItem;

final class DetailMessageHandler extends Handler {
    final SSPDitailsActivity activity;

    DetailMessageHandler(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 111:
            activity.loadComments();
            return;

        case 102:
            activity.commentJson = "";
            activity.loadComments();
            // Which toast appears depends on how far loadedCount has grown, since each list
            // request adds pageSize to it. For example, from 0 with pageSize 10, one request
            // leaves 10, which is not greater, while a second leaves 20, which is.
            if(activity.loadedCount > activity.pageSize)
            {
                activity.showToast("\u6570\u636E\u5DF2\u5168\u90E8\u52A0\u8F7D\u5B8C\u6BD5\uFF01");
                return;
            } else
            {
                activity.showToast("\u6682\u65E0\u6570\u636E\uff01");
                return;
            }

        case 141:
            CommentItem commentitem = (CommentItem)activity.items.get(activity.clickedPosition);
            if(commentitem.getLikeCount() != null && !commentitem.getLikeCount().toString().equals(""))
            {
                // An empty or missing count is left unchanged; a non-numeric count throws
                // NumberFormatException here.
                int l = 1 + Integer.parseInt(commentitem.getLikeCount().toString().trim());
                ((CommentItem)activity.items.get(activity.clickedPosition)).setLikeCount((new StringBuilder()).append(l).toString());
            }
            activity.onDataLoaded();
            activity.showToast("\u70b9\u8d5e\u6210\u529f!");
            return;

        case 121:
            activity.playCount = 1 + activity.playCount;
            String s;
            // From 10000 on, the count is shown in units of 10000 plus a suffix. For example,
            // 12345 / 10000 = 1.2345, which is passed to roundOneDecimal before the suffix is
            // appended.
            if(activity.playCount >= 10000)
            {
                StringBuilder stringbuilder1 = (new StringBuilder()).append("");
                double d = SSPDitailsActivity.roundOneDecimal((double)activity.playCount / 10000D);
                s = (new StringBuilder()).append(stringbuilder1.append(d).append("").toString()).append("\u4E07").toString();
            } else
            {
                s = (new StringBuilder()).append("").append(activity.playCount).toString();
            }
            activity.playCountText.setText((new StringBuilder()).append(s).append("").toString());
            activity.showToast("\u70b9\u8d5e\u6210\u529f!");
            return;

        case 131:
            // The new item takes the input field's current text, so it shows whatever the field
            // holds when code 131 arrives.
            activity.items.add(new CommentItem("111", activity.nickname, SSPDitailsActivity.formatNow(), activity.bottomDialog.inputField.getText().toString(), "0", "", "0", "0", "1", true));
            activity.onDataLoaded();
            activity.showToast("\u8bc4\u8bba\u6210\u529f\uff0c\u9700\u7b49\u5f85\u540e\u53f0\u5ba1\u6838\uff01");
            return;

        case 151:
            activity.refresh();
            return;
        }
    }
}

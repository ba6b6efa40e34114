/*
 * Handles search replies on the handler's thread. Code 111 advances the paging offset by pageSize
 * and parses the results, 102 clears commentJson and shows a toast, and other codes are ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class SearchMessageHandler extends Handler
{

        final SearchActivity activity;

        SearchMessageHandler(SearchActivity searchActivity)
        {
                activity = searchActivity;
        }

        @SuppressWarnings("unused")
        public void handleMessage(Message msg)
        {
                Object obj = msg.obj;
                switch (msg.what)
                {
                case 111: 
                        activity.offset += activity.pageSize;
                        activity.parseResults();
                        break;
                case 102: 
                        activity.commentJson = "";
                        System.out.println("\u52A0\u8F7D\u5B8C\u957F\u5EA6=" + activity.offset);
                        // A zero offset means no page has been parsed since the search began, so a
                        // different toast is shown than when earlier pages exist; for example, one
                        // earlier page with pageSize 10 gives offset 10.
                        if (activity.offset > 0)
                        {
                                activity.showToast("\u6570\u636E\u5DF2\u5168\u90E8\u52A0\u8F7D\u5B8C\u6BD5\uFF01");
                        }
                        else
                        {
                                activity.showToast("\u6CA1\u6709\u76F8\u5173\u5185\u5BB9\uFF01");
                        }
                        break;
                }

        }

}

/*
 * Pull-to-refresh listener for SearchsActivity. Both gestures schedule a message two seconds later
 * on a new Handler: PullDownHandler restarts the search from the first item, and PullUpHandler
 * requests the next offset.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;

import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshLayout;
import com.syrotix.weixiamitv.pulltorefresh.RefreshListener;

/**
 * 下拉刷新和上拉加载事件
 *
 */
final class PullRefreshListener implements RefreshListener {
    final SearchsActivity activity;

    PullRefreshListener(SearchsActivity searchsActivity) {
        activity = searchsActivity;
    }

    @Override
    public final void onPullDown(PullToRefreshLayout layout) {
        Handler handler = new PullDownHandler(this, layout);
        handler.sendEmptyMessageDelayed(0, 2000L);
    }

    @Override
    public final void onPullUp(PullToRefreshLayout layout) {
        Handler handler = new PullUpHandler(this, layout);
        handler.sendEmptyMessageDelayed(0, 2000L);
    }
}

package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshLayout;

/**
 * 上拉加载
 *
 */
final class PullUpHandler extends Handler {
    final PullRefreshListener outer;
    private final PullToRefreshLayout layout;

    PullUpHandler(PullRefreshListener pullrefreshlistener,
                  PullToRefreshLayout pulltorefreshlayout) {
        outer = pullrefreshlistener;
        layout = pulltorefreshlayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        // page is not reset, so the thread asks for the next offset. onRefreshComplete runs once the
        // thread starts, not when data arrives.
        outer.activity.showToast("上拉加载");
        outer.activity.worker = new SearchThread(outer.activity);
        outer.activity.worker.keyword = outer.activity.keyword;
        outer.activity.worker.setUncaughtExceptionHandler(outer.activity.crashHandler);
        outer.activity.worker.start();
        layout.onRefreshComplete();
    }
}

package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshLayout;

final class PullDownHandler extends Handler {
    final PullRefreshListener outer;
    private final PullToRefreshLayout layout;

    PullDownHandler(PullRefreshListener pullrefreshlistener,
                    PullToRefreshLayout pulltorefreshlayout) {
        outer = pullrefreshlistener;
        layout = pulltorefreshlayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Resets the offset and list so the search restarts from the first item. onRefreshComplete
        // runs right after the thread starts, before any reply arrives.
        outer.activity.page = 0;
        outer.activity.results.clear();
        outer.activity.worker = new SearchThread(outer.activity);
        outer.activity.worker.keyword = outer.activity.keyword;
        outer.activity.worker.setUncaughtExceptionHandler(outer.activity.crashHandler);
        outer.activity.worker.start();
        layout.onRefreshComplete();
    }
}

package com.syrotix.weixiamitv.pulltorefresh;

/**
 * One callback for every refreshing pull.
 */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshBase refreshView);
}

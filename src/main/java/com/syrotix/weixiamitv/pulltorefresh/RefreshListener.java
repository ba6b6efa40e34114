package com.syrotix.weixiamitv.pulltorefresh;

/**
 * PullToRefreshLayout's callbacks; each gets the layout to finish later.
 */
public interface RefreshListener {
    void onPullDown(PullToRefreshLayout layout);

    void onPullUp(PullToRefreshLayout layout);
}

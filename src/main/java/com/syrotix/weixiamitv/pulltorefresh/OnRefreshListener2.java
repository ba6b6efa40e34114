package com.syrotix.weixiamitv.pulltorefresh;

/**
 * A callback for each direction: pulled down at the top to reload, pulled up at the end to load
 * more.
 */
public interface OnRefreshListener2 {
    void onPullDown();

    void onPullUp();
}

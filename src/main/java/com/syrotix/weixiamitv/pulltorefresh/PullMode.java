package com.syrotix.weixiamitv.pulltorefresh;

/**
 * Which pulls refresh: only the pull down at the top, or also the pull up at the end.
 */
public enum PullMode {
    PULL_DOWN,
    BOTH
}

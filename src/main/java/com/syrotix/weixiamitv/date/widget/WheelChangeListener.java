package com.syrotix.weixiamitv.date.widget;

/**
 * Told when a wheel comes to rest after the user has turned it.
 */
public interface WheelChangeListener {
    void onValueChanged();
}

package com.syrotix.weixiamitv.date.callback;

/**
 * A tab screen's reload: a list page calls it when the user pulls its list down.
 */
public interface DateCallback {
    void refresh();
}

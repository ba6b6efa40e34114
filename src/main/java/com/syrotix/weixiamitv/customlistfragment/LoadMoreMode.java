/*
 * Footer behaviour applied by CustomListView.setLoadMode: no footer, load on reaching the end, or
 * load on tap.
 */
package com.syrotix.weixiamitv.customlistfragment;

public enum LoadMoreMode {
    NONE_LOAD,
    AUTO_LOAD_MORE,
    CLICK_LOAD_MORE;
}

/*
 * Runnable that only requests a new layout of the HorizontalListView, for posting to a handler or
 * view.
 */
package com.syrotix.weixiamitv.view;

final class LayoutRunnable implements Runnable {
    final HorizontalListView list;

    LayoutRunnable(HorizontalListView horizontalListView) {
        list = horizontalListView;
    }

    public final void run() {
        list.requestLayout();
    }
}

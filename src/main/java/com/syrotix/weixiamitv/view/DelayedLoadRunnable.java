/*
 * Runs the fragment's ensureListView on a worker thread, so its one-second sleep does not block
 * the UI thread.
 */
package com.syrotix.weixiamitv.view;

final class DelayedLoadRunnable implements Runnable {
    final ListPageFragment fragment;

    DelayedLoadRunnable(ListPageFragment listPageFragment) {
        fragment = listPageFragment;
    }

    public final void run() {
        fragment.ensureListView();
    }
}

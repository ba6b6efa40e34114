package com.syrotix.weixiamitv.view;

final class ReloadRunnable implements Runnable {
    final ListPageFragment fragment;
    ReloadRunnable(ListPageFragment listPageFragment) {
        fragment = listPageFragment;
    }

    /**
     * Runs on the handler's thread. The data source, when set (a page the fragment manager
     * re-created has none), is dismissed, then the load-more state ends.
     */
    public final void run() {
        if (fragment.dataSource != null) {
            fragment.dataSource.dismiss();
        }
        fragment.loadMoreComplete();
    }
}

package com.syrotix.weixiamitv.view;

final class ReloadRunnable implements Runnable {
    final ListPageFragment fragment;
    ReloadRunnable(ListPageFragment listPageFragment) {
        fragment = listPageFragment;
    }

    /**
     * Runs on the handler's thread. The data source is dismissed, then the load-more state ends.
     */
    public final void run() {
        ListPageFragment.dataSource.dismiss();
        fragment.loadMoreComplete();
    }
}

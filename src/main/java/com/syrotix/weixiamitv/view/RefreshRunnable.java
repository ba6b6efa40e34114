package com.syrotix.weixiamitv.view;

final class RefreshRunnable implements Runnable {
    final ListPageFragment fragment;

    RefreshRunnable(ListPageFragment listPageFragment) {
        fragment = listPageFragment;
    }

    /**
     * Runs on the handler's thread. The schedule, when its source is set, is refreshed before the pull-refresh state ends.
     */
    public final void run() {
        if (fragment.scheduleSource != null) {
            fragment.scheduleSource.refresh();
        }
        fragment.refreshComplete();
    }
}

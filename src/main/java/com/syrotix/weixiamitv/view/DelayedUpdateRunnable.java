/*
 * Sleeps two seconds off the UI thread, then posts a ReloadRunnable to the fragment's handler; an
 * interrupt only cuts the wait short, and the post still happens.
 */
package com.syrotix.weixiamitv.view;

final class DelayedUpdateRunnable implements Runnable {
    final ListPageFragment fragment;

    DelayedUpdateRunnable(ListPageFragment listPageFragment) {
        fragment = listPageFragment;
    }

    public final void run() {
        try {
            Thread.sleep(2000l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.handler.post(new ReloadRunnable(fragment));
    }
}

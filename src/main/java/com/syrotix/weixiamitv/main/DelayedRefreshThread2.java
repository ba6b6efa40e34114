/*
 * Waits 1.5 seconds, then posts code 132, which VideoActivityHandler answers by hiding
 * loadingView; an interrupt during the wait skips the post.
 */
package com.syrotix.weixiamitv.main;

final class DelayedRefreshThread2 extends Thread {

	final YCSPAllVideoActivity activity;

	DelayedRefreshThread2(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void run() {	
        try {
            sleep(1500L);
            activity.sendHandlerMessage("", 132);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}

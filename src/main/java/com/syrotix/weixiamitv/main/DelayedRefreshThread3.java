/*
 * Waits 1.5 seconds on a worker thread, then posts code 132 so the handler hides the loading view;
 * if interrupted, it prints the trace and never posts.
 */
package com.syrotix.weixiamitv.main;

final class DelayedRefreshThread3 extends Thread {
    DelayedRefreshThread3(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1500L);
            activity.sendMessageToHandler("", 132);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }

    final YCSPVideoActivity activity;
}

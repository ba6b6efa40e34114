/*
 * Waits one second on a worker thread, then posts code 122 so the handler sets the video view's
 * background; if interrupted, it prints the trace and posts nothing.
 */
package com.syrotix.weixiamitv.main;

final class DelayedBackgroundThread2 extends Thread {
    DelayedBackgroundThread2(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
            activity.sendMessageToHandler("", 122);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }

    final YCSPVideoActivity activity;
}

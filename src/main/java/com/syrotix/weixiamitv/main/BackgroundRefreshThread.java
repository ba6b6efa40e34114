/*
 * Waits one second on its own thread, then posts code 122 to YCSPAllVideoActivity; an interrupt
 * during the wait skips the post.
 */
package com.syrotix.weixiamitv.main;

final class BackgroundRefreshThread extends Thread {

	final YCSPAllVideoActivity activity;

	BackgroundRefreshThread(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void run() {
        try {
            sleep(1000L);
            activity.sendHandlerMessage("", 122);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}

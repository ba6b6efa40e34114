/*
 * Thread that waits half a second and then posts an empty message through UserInfoPopup; if
 * interrupted, it prints the trace and posts nothing.
 */
package com.syrotix.weixiamitv.view;

final class DelayedMessageThread extends Thread {
    final UserInfoPopup owner;

    DelayedMessageThread(UserInfoPopup userInfoPopup) {
        owner = userInfoPopup;
    }

    public final void run() {
        try {
            sleep(500l);
            owner.postMessage("");
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

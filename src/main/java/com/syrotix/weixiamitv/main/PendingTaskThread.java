/*
 * Runs uploadPerformer on a worker thread, passing the activity's photoFile as it is when run()
 * starts, not when the thread was created.
 */
package com.syrotix.weixiamitv.main;

final class PendingTaskThread extends Thread {
    PendingTaskThread(YCSPPerformerActivity ycspperformeractivity) {
        super();
        activity = ycspperformeractivity;
    }

    @Override
    public final void run() {
        activity.uploadPerformer(activity.photoFile);
    }

    final YCSPPerformerActivity activity;
}

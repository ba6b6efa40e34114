/*
 * Timer task for AllVideoView that posts poll code 1000 to controlHandler; the seek bar is updated
 * on the handler's thread.
 */
package com.syrotix.weixiamitv.vedio;

import java.util.TimerTask;

final class ProgressPollTask extends TimerTask {

    final AllVideoView view;

    ProgressPollTask(AllVideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.controlHandler.sendEmptyMessage(1000);
    }
}

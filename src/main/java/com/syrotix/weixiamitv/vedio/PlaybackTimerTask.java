/*
 * Runs on CommonVideoView's Timer thread every tickInterval ms and only posts a poll message. The
 * seek bar is updated in PlaybackProgressHandler, not on the timer thread.
 */
package com.syrotix.weixiamitv.vedio;

import java.util.TimerTask;

final class PlaybackTimerTask extends TimerTask {

    final CommonVideoView view;

    /**
     * 定时器任务接收
     *
     * @param view
     */
    PlaybackTimerTask(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.progressHandler.sendEmptyMessage(CommonVideoView.CONTROL_MSG_POLL_CURRENTPOS); //轮询控制视频进度
    }
}

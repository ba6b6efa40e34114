/*
 * Runs CommonVideoView's UI updates on the handler's looper thread for messages posted by
 * PlaybackTimerTask. Code 1000 copies the player position into the seek bar, and code 1001 hides
 * the play overlay.
 */
package com.syrotix.weixiamitv.vedio;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PlaybackProgressHandler extends Handler {

    final CommonVideoView view;

    /**
     * 正常进度条进度加载
     *
     * @param view
     */
    PlaybackProgressHandler(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case CommonVideoView.CONTROL_MSG_END_CONTROL_PANEL: //关闭视频控制面板标志
                this.view.playOverlay.setVisibility(View.INVISIBLE);
                return;
            case CommonVideoView.CONTROL_MSG_POLL_CURRENTPOS: //轮询控制播放进度条标志
                // The isPlaying check leaves the bar alone while paused or while the user drags,
                // because onStartTrackingTouch pauses. Without it, the poll would pull the thumb
                // back under the user's finger.
                if (this.view.videoView.isPlaying()) {
                    this.view.seekBar.setProgress((int) this.view.videoView.getCurrentPosition());
                }
        }
    }
}

/*
 * Applies AllVideoView's control messages: 1001 hides the play icon, and 1000 copies the player
 * position into the seek bar while a video plays. No other code has an effect.
 */
package com.syrotix.weixiamitv.vedio;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {

    final AllVideoView view;

    ProgressHandler(AllVideoView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: //关闭视频控制面板标志
                this.view.playIcon.setVisibility(View.INVISIBLE);
                return;
            case 1000: //轮询控制播放进度条标志
                // The update is skipped while paused, so the bar stays where the user or the last
                // poll left it.
                if (this.view.videoView.isPlaying()) {
                    this.view.seekBar.setProgress((int) this.view.videoView.getCurrentPosition());
                }
        }
    }
}

/*
 * Counts down once a second on an AllVideoView's loading label by reposting its own message 0.
 */
package com.syrotix.weixiamitv.vedio;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {

    final AllVideoView view;

    CountdownHandler(AllVideoView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: //视频倒计时
                AllVideoView target = this.view;
                // The value is decremented before it is shown, and the message is reposted only
                // while it stays above 0. Starting from 3, the label shows 2, then 1, then 0, and
                // the countdown stops.
                --target.durationSeconds;
                this.view.loadingText.setText((new StringBuilder(String.valueOf(this.view.durationSeconds))).toString());
                if (this.view.durationSeconds > 0) {
                    this.view.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                }
        }
    }
}

/*
 * Counts CommonVideoView's countdownSeconds down once a second, shows each value in countdownText,
 * and reposts itself until the value reaches zero.
 */
package com.syrotix.weixiamitv.vedio;

import android.os.Handler;
import android.os.Message;

final class VideoCountdownHandler extends Handler {

    final CommonVideoView view;

    VideoCountdownHandler(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case CommonVideoView.COUNT_DOWN_MSG: //视频倒计时
                CommonVideoView target = this.view;
                // The value is decremented before it is shown. After onPrepared sets 95, the first
                // message shows 94 and the last shows 0, which is not above 0, so nothing is
                // reposted.
                --target.countdownSeconds;
                this.view.countdownText.setText((new StringBuilder(String.valueOf(this.view.countdownSeconds))).toString());
                if (this.view.countdownSeconds > 0) {
                    this.view.countdownHandler.sendEmptyMessageDelayed(CommonVideoView.COUNT_DOWN_MSG, CommonVideoView.COUNT_DOWN_HANDLER_DELAY);
                }
        }
    }
}

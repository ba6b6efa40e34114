/*
 * Handler kept by CommonVideoView that treats no message code specially; every message goes to the
 * base Handler, which does nothing with it.
 */
package com.syrotix.weixiamitv.vedio;

import android.os.Handler;
import android.os.Message;

/**
 * 默认的消息加载管理
 */
final class DefaultMessageHandler extends Handler {

    final CommonVideoView view;

    DefaultMessageHandler(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The switch has only a default branch, so any message code is passed on unchanged.
        switch (msg.what) {
            default:
                super.handleMessage(msg);
        }
    }
}

package com.syrotix.weixiamitv.main;

import android.view.View;

final class FocusBackgroundListener implements View.OnFocusChangeListener {
    FocusBackgroundListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        activity.sendButton.setBackgroundResource(0x7f020100);
    }

    final YCSPVideoActivity activity;
}

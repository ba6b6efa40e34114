/*
 * Sets the send button's background to comment_send_button on every focus change of the watched
 * view, whether focus was gained or lost, since the flag is never read.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.R;
import android.view.View;

final class FocusBackgroundListener implements View.OnFocusChangeListener {
    FocusBackgroundListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        activity.sendButton.setBackgroundResource(R.drawable.comment_send_button);
    }

    final YCSPVideoActivity activity;
}

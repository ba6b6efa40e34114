/*
 * Gives commentLayout focus on any touch of the watched view and closes the soft keyboard, so the
 * input field loses focus; it returns false so the view still receives the touch.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchFocusListener implements View.OnTouchListener {
    VideoTouchFocusListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        activity.commentLayout.setFocusable(true);
        activity.commentLayout.setFocusableInTouchMode(true);
        activity.commentLayout.requestFocus();
        activity.hideKeyboardFromView();
        return false;
    }

    final YCSPVideoActivity activity;
}

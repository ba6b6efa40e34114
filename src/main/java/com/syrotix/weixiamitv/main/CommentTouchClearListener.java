/*
 * On a press (action 0, ACTION_DOWN) on the inline comment area, empties the bottom dialog's input
 * and opens that dialog.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class CommentTouchClearListener implements View.OnTouchListener {
    CommentTouchClearListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 0) {
            activity.bottomDialog.inputField.setText("");
            activity.showBottomDialog();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }

    final YCSPVideoActivity activity;
}

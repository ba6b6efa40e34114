/*
 * On any touch, moves focus to the activity's focusTarget and hides the soft keyboard. It returns
 * false, so the view still gets the touch for scrolling or clicks.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class ContentFocusTouchListener implements android.view.View.OnTouchListener {

	final YCSPAllVideoActivity activity;

	ContentFocusTouchListener(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final boolean onTouch(View arg0, MotionEvent event) {
        activity.focusTarget.setFocusable(true);
        activity.focusTarget.setFocusableInTouchMode(true);
        activity.focusTarget.requestFocus();
        activity.hideKeyboardFromView();
        return false;
    }
}

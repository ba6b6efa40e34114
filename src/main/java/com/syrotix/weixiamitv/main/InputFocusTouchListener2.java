/*
 * On any touch, gives focus to the activity's focusTarget and hides the keyboard.
 * Focusable-in-touch-mode is set first because requestFocus fails in touch mode without it.
 * Returning false lets the touch continue.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class InputFocusTouchListener2 implements android.view.View.OnTouchListener {

	final YCSPAllVideoActivity activity;

	InputFocusTouchListener2(YCSPAllVideoActivity host) {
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

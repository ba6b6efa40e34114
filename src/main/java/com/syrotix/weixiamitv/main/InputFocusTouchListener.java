/*
 * Pulls focus onto the comment bar and hides the keyboard whenever its view is touched. It returns
 * false, so the touch is not consumed and normal handling of it continues.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class InputFocusTouchListener implements View.OnTouchListener {
	final PlayVideoNewActivity activity;

	InputFocusTouchListener(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.commentBar.setFocusable(true);
		activity.commentBar.setFocusableInTouchMode(true);
		activity.commentBar.requestFocus();
		activity.hideKeyboardFromView();
		return false;
	}
}

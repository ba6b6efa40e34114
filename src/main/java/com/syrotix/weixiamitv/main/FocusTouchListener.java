/*
 * On any touch, moves focus to the comment bar and hides the soft keyboard. Returning false leaves
 * the event unconsumed, so the touched view still handles it as usual.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
	final PlayVideoNewActivity activity;

	FocusTouchListener(PlayVideoNewActivity parent) {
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

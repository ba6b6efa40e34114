/*
 * Cancels the given AlertDialog on any touch event, including the first down, and returns false so
 * the touch still reaches the view's other handlers.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

final class DialogDismissTouchListener implements View.OnTouchListener {

	final YCSPPerformerActivity activity;
	
	private final AlertDialog dialog;
	
	DialogDismissTouchListener(YCSPPerformerActivity host, AlertDialog dialog) {
		this.activity=host;
			this.dialog=dialog;
	    }
    
	
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    	dialog.cancel();
        return false;
    }
}

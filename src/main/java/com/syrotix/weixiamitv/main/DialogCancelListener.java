/*
 * Cancels the AlertDialog given at construction whenever the view is clicked, and does nothing
 * else.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements android.view.View.OnClickListener {

	final YCSPPerformerActivity activity;

	private final AlertDialog dialog;

	DialogCancelListener( YCSPPerformerActivity host, AlertDialog dialog) {
		this.activity=host;
        this.dialog=dialog;
    }
	
	
	
    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}

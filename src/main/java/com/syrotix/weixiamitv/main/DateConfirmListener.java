/*
 * Writes the date chosen on three wheels into the birthday field, then closes the dialog.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.View;

final class DateConfirmListener implements android.view.View.OnClickListener {

	final YCSPPerformerActivity activity;

	private final AlertDialog dialog;
	
	DateConfirmListener(YCSPPerformerActivity host, AlertDialog dialog) {
        activity = host;
        this.dialog=dialog;
    }


    @Override
    public final void onClick(View v) {
    	// Wheel indexes are zero-based: year 40, month 0, day 14 gives "1990-1-15", with no zero
    	// padding.
    	String birthday = (activity.yearWheel.getCurrentItem() + 1950) + "-" + (activity.monthWheel.getCurrentItem() + 1) + "-" + (activity.dayWheel.getCurrentItem() + 1);
            activity.birthdayInput.setText(birthday);
            dialog.cancel();
    }
    
   
}

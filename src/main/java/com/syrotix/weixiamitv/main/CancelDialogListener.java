/*
 * Closes the given AlertDialog on click with cancel(), which runs any cancel listener set on the
 * dialog and then dismisses it.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    CancelDialogListener(YCSPPerformerActivity ycspperformeractivity, AlertDialog alertdialog) {
        super();
        activity = ycspperformeractivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }

    final YCSPPerformerActivity activity;
    private final AlertDialog dialog;
}

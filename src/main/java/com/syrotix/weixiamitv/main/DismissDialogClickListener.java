/*
 * Closes the given AlertDialog on click with dismiss(), which, unlike cancel(), does not run the
 * dialog's cancel listener.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    DismissDialogClickListener(YCSPPerformerActivity ycspperformeractivity, AlertDialog alertdialog) {
        super();
        activity = ycspperformeractivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    final YCSPPerformerActivity activity;
    private final AlertDialog dialog;
}

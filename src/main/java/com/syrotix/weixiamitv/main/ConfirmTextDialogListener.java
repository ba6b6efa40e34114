/*
 * Writes the region picked in YCSPPerformerActivity's dialog into originInput and then closes the
 * dialog.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmTextDialogListener implements View.OnClickListener {
    ConfirmTextDialogListener(YCSPPerformerActivity ycspperformeractivity, AlertDialog alertdialog) {
        super();
        activity = ycspperformeractivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        // Joins the chosen province, city and district with no separator.
        String s = (new StringBuilder(String.valueOf(activity.currentProvince))).append(activity.currentCity).append(activity.currentDistrict).toString();
        activity.originInput.setText(s);
        dialog.dismiss();
    }

    final YCSPPerformerActivity activity;
    private final AlertDialog dialog;
}

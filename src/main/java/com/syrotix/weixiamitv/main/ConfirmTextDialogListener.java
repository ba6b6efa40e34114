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
        // Joins year, month and day with no separator or padding, so year 2016, month 8, day 5
        // gives "201685".
        String s = (new StringBuilder(String.valueOf(activity.year))).append(activity.month).append(activity.day).toString();
        activity.originInput.setText(s);
        dialog.dismiss();
    }

    final YCSPPerformerActivity activity;
    private final AlertDialog dialog;
}

/*
 * Handles the update dialog's decline button. It reports LATER_UPDATE to StatUpdateAgent with the
 * dialog's context and listener, then dismisses the dialog without downloading.
 */
package com.syrotix.weixiamitv.update;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    NegativeClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        StatUpdateAgent.postUserChoice(this.dialog.context, KirinConfig.LATER_UPDATE, this.dialog.listener);
        dialogInterface.dismiss();
    }
}

/*
 * Handles the update dialog's confirm button. It reports CONFIRM_UPDATE to StatUpdateAgent, then
 * starts a DownloadThread for url with the same UpdateDialog, so the file goes to its dirPath and
 * fileName.
 */
package com.syrotix.weixiamitv.update;

import android.content.DialogInterface;

import com.baidu.kirin.KirinConfig;
import com.baidu.kirin.StatUpdateAgent;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;
    private final String url;

    PositiveClickListener(UpdateDialog updateDialog, String url) {
        this.dialog = updateDialog;
        this.url = url;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        StatUpdateAgent.postUserChoice(this.dialog.context, KirinConfig.CONFIRM_UPDATE, this.dialog.listener);
        new DownloadThread(dialog, url).start();
        // The download runs on its own thread, so dismissing does not wait for it.
        dialogInterface.dismiss();
    }
}

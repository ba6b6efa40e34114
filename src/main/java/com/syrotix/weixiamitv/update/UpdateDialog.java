/*
 * Holds the download target, the UI context and the choice listener, all set by
 * UpdateChecker.checkUpdate. showDialog builds an alert with the update note and two buttons.
 */
package com.syrotix.weixiamitv.update;

import android.app.AlertDialog;
import android.content.Context;

import com.baidu.kirin.PostChoiceListener;
import com.syrotix.weixiamitv.R;

public final class UpdateDialog {
    String dirPath;
    String fileName;
    PostChoiceListener listener;
    Context context;

    /**
     * context must be set before this call, since the builder and the title string both use it.
     */
    public final void showDialog(String url, String note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(this.context.getString(R.string.string_need_update_title));
        builder.setMessage(note);
        builder.setPositiveButton("现在升级", new PositiveClickListener(this, url));
        builder.setNegativeButton("暂不升级", new NegativeClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}

/*
 * On click, records the item's jump type globally and shows a dialog with a single text field for
 * a password. The confirm button gets a PasswordConfirmClickListener that holds that field and the
 * item and does the check. The cancel button gets a handler that does nothing.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class PasswordPromptClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    PasswordPromptClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(
                this.adapter.context);
        dialog.setTitle("请输入密码");
        // The same EditText instance goes to both the dialog and the confirm listener, which is
        // how the listener reads what was typed.
        final EditText passwordInput = new EditText(this.adapter.context);
        dialog.setView(passwordInput);
        dialog.setPositiveButton("确认",
                new PasswordConfirmClickListener(this, passwordInput, this.item));
        dialog.setNegativeButton("取消",
                new PasswordCancelClickListener(this));

        dialog.create().show();
    }
}

/*
 * Negative-button handler for the password dialog. Its onClick does nothing, so pressing cancel
 * only closes the dialog as AlertDialog buttons do by default.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.DialogInterface;

final class PasswordCancelClickListener implements DialogInterface.OnClickListener {
    final PasswordPromptClickListener owner;

    PasswordCancelClickListener(PasswordPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

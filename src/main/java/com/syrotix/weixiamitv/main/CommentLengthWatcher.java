/*
 * Trims the bottom comment dialog's input in YCSPVideoActivity: beforeTextChanged saves the text
 * as it stood, and afterTextChanged measures that saved text and cuts back the latest edit.
 */
package com.syrotix.weixiamitv.main;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the comment input at 20 characters
final class CommentLengthWatcher implements TextWatcher {
    CommentLengthWatcher(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        selectionStart = activity.bottomDialog.inputField.getSelectionStart();
        selectionEnd = activity.bottomDialog.inputField.getSelectionEnd();
        // The length tested is the one from before this edit, so a field holding exactly 20
        // characters still accepts another, and only edits made past that point are trimmed.
        if (lastText.length() > 20) {
            activity.showToast("\u8d85\u8fc7\u4e8620\u4e2a\u5b57\uff01");
            // Removes from one before the cursor start up to the cursor end; with the cursor at 22
            // after typing, the character at index 21 goes.
            editable.delete(selectionStart - 1, selectionEnd);
            int i = selectionStart;
            activity.bottomDialog.inputField.setText(editable);
            activity.bottomDialog.inputField.setSelection(i);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        lastText = charsequence;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    final YCSPVideoActivity activity;
    private CharSequence lastText;
    private int selectionEnd;
    private int selectionStart;
}

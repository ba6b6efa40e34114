/*
 * Limits the bottom dialog's input: beforeTextChanged records the text, and afterTextChanged
 * checks that record's length against 20, showing a toast and cutting characters when it is over.
 */
package com.syrotix.weixiamitv.main;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitTextWatcher
    implements TextWatcher
{
    final SSPDitailsActivity activity;
    private CharSequence lastText;
    private int selEnd;
    private int selStart;

    LengthLimitTextWatcher(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        selStart = activity.bottomDialog.inputField.getSelectionStart();
        selEnd = activity.bottomDialog.inputField.getSelectionEnd();
        if(lastText.length() > 20)
        {
            activity.showToast("\u8d85\u8fc7\u4e8620\u4e2a\u5b57\uff01");
            // Deletes from one before the selection start up to the selection end, then writes the
            // text back and restores the cursor to the saved start. Note that setText notifies
            // this watcher again.
            editable.delete(-1 + selStart, selEnd);
            int i = selStart;
            activity.bottomDialog.inputField.setText(editable);
            activity.bottomDialog.inputField.setSelection(i);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        lastText = charsequence;
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}

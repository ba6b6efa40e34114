/*
 * TextWatcher that caps the comment input at 20 characters. beforeTextChanged keeps the text it is
 * handed. If that text is longer than 20, afterTextChanged deletes the character before the cursor
 * and restores the cursor.
 */
package com.syrotix.weixiamitv.live;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentLengthWatcher
        implements TextWatcher
{
    final PlayLiveActivity activity;
    private CharSequence previousText;
    /**
     * Selection bounds read after each edit; they mark the spot to trim.
     */
    private int selectionStart;
    private int selectionEnd;

    CommentLengthWatcher(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        this.previousText = text;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        this.selectionStart = this.activity.commentInput.getSelectionStart();
        this.selectionEnd = this.activity.commentInput.getSelectionEnd();
        // Input beyond 20 characters is removed again
        if (this.previousText.length() > 20)
        {
            // Deletes from one before the selection start up to the selection end; with the cursor
            // at 22 and no selection, only index 21 goes.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            int cursor = this.selectionStart;
            // Setting the text again fires this watcher again, so the length check repeats on the
            // shortened text.
            this.activity.commentInput.setText(editable);
            // The cursor returns to the selection start saved before the delete.
            this.activity.commentInput.setSelection(cursor);
        }
    }
}

/*
 * Caps the bottom dialog's input at 20 characters: when an edit leaves the text longer than that,
 * it shows a toast and deletes the character just before the cursor.
 */
package com.syrotix.weixiamitv.main;

import android.text.Editable;
import android.text.TextWatcher;

final class LengthLimitWatcher
  implements TextWatcher
{
  /**
   * Set in beforeTextChanged and read in afterTextChanged, where its length decides whether to
   * trim.
   */
  private CharSequence temp;
  private int selectionStart;
  private int selectionEnd;
  final PlayVideoNewActivity activity;

  LengthLimitWatcher(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    this.temp = text;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    this.selectionStart = this.activity.bottomDialog.inputField.getSelectionStart();
    this.selectionEnd = this.activity.bottomDialog.inputField.getSelectionEnd();
    if (this.temp.length() > 20)
    {
      this.activity.showToast("超过了20个字！");
      editable.delete(this.selectionStart - 1, this.selectionEnd);
      int i = this.selectionStart;
      // Setting the text runs this watcher again, but the trimmed text passes the length check, so
      // the nested calls stop.
      this.activity.bottomDialog.inputField.setText(editable);
      this.activity.bottomDialog.inputField.setSelection(i);
    }
  }
}

/*
 * Timer task that asks the input method service to show the soft keyboard for the bottom dialog's
 * input field, with no flags; it runs on the Timer's thread.
 */
package com.syrotix.weixiamitv.main;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowInputTask extends TimerTask
{
  final BasesActivity activity;

  ShowInputTask(BasesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    ((InputMethodManager)this.activity.bottomDialog.inputField.getContext().getSystemService("input_method")).showSoftInput(this.activity.bottomDialog.inputField, 0);
  }
}

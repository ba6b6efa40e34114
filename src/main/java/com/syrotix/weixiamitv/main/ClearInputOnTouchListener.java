/*
 * Clears the bottom dialog's input field and opens that dialog when a touch begins on the attached
 * view, without consuming the touch.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class ClearInputOnTouchListener
  implements View.OnTouchListener
{
  final PlayVideoNewActivity activity;

  ClearInputOnTouchListener(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // 0 is MotionEvent.ACTION_DOWN, so this runs once per gesture, not on every move or lift.
    if (event.getAction() == 0)
    {
      this.activity.bottomDialog.inputField.setText("");
      this.activity.showBottomDialog();
    }
    return false;
  }
}

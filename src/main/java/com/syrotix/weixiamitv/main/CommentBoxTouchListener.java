/*
 * On any touch, moves focus to the activity's inputLayout and hides the keyboard. Returning false
 * leaves the touch unconsumed, so the touched view still handles it normally.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class CommentBoxTouchListener implements View.OnTouchListener {
   final FZoneDetailsActivity activity;
   
   CommentBoxTouchListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // The layout must be focusable in touch mode, or requestFocus would not take focus during a
      // touch.
      this.activity.inputLayout.setFocusable(true); 
      this.activity.inputLayout.setFocusableInTouchMode(true); 
      this.activity.inputLayout.requestFocus();
      this.activity.hideKeyboard();
      return false;
   }
}

/*
 * On any touch, pulls focus to the activity's inputLayout and hides the keyboard, then returns
 * false so the touched view still receives the event.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class ScrollViewTouchListener implements View.OnTouchListener {
   final FZoneDetailsActivity activity;
   
   ScrollViewTouchListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // Making the layout focusable in touch mode first lets requestFocus succeed while the device
      // is in touch mode.
      this.activity.inputLayout.setFocusable(true); 
      this.activity.inputLayout.setFocusableInTouchMode(true); 
      this.activity.inputLayout.requestFocus();
      this.activity.hideKeyboard();
      return false;
   }
}

/*
 * Observes touches without acting on them; returning false leaves each event to the view's normal
 * handling.
 */
package com.syrotix.weixiamitv.main;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
   final FZoneDetailsActivity activity;
   
   NoOpTouchListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      return false;
   }
}

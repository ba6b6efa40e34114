package com.syrotix.weixiamitv.main;

import android.view.View;

final class CommentFocusChangeListener implements View.OnFocusChangeListener {
   final FZoneDetailsActivity activity;
   
   CommentFocusChangeListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      // Both branches set the same background; only firstLoad differs. It is false while focused,
      // which lets the submit listener act.
      if (hasFocus) {
         activity.sendButton.setBackgroundResource(2130837760);
         activity.firstLoad = false;
      } else {
         activity.sendButton.setBackgroundResource(2130837760);
         activity.firstLoad = true;
      }
   }
}

/*
 * Tracks the watched view's focus in the activity's firstLoad flag: false while it has focus, true
 * once it loses it. CommentSubmitClickListener2 sends only when firstLoad is false, so sending
 * needs that focus. Both branches set the same send button background.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.R;
import android.view.View;

final class CommentFocusChangeListener implements View.OnFocusChangeListener {
   final FZoneDetailsActivity activity;
   
   CommentFocusChangeListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         activity.sendButton.setBackgroundResource(R.drawable.comment_send_button);
         activity.firstLoad = false;
      } else {
         activity.sendButton.setBackgroundResource(R.drawable.comment_send_button);
         activity.firstLoad = true;
      }
   }
}

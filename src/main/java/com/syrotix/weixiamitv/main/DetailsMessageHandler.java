/*
 * Maps FZoneDetailsActivity's codes to UI work on the handler's thread: 100 shows msg.obj as a
 * long toast, 111 parses loaded details and 131 confirms that a posted comment awaits review. Any
 * other code is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailsMessageHandler extends Handler {
   final FZoneDetailsActivity activity;
   
   DetailsMessageHandler(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      // msg.obj is cast to String for every code, not only for 100.
      String text = (String)msg.obj;
      switch (msg.what) {
         case 100:
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
            break;
         case 111:
            activity.parseDetail();
            break;
         case 131:
            activity.showToast("评论成功，需等待后台审核！");
            break;
         default:
            break;
      }
   }
}

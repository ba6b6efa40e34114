/*
 * Message handler for StartPageActivity: 0 ticks the countdown, 101 is ignored, and 111 or any
 * other code shows the start page.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class StartPageHandler extends Handler {
   final StartPageActivity activity;

   StartPageHandler(final StartPageActivity v) {
      activity = v;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         default:
            activity.showStartPage();
            break;
         case 101:
            break;

         case 111:// 请求成功
            activity.showStartPage();
            break;
         case 0:
            int count = activity.countDown();
            if (count >= 0) {
               activity.countdownText.setText(count + "");
            }
            // Each tick reschedules itself one second later while the count stays above zero.
            // Returns of 2, 1 and 0 show "2", "1" and "0", and no tick follows 0.
            if (count > 0) {
               activity.handler.sendEmptyMessageDelayed(0, 1000L);
            }

            break;
      }
   }
}

/*
 * Dispatches MoreGridActivity's result codes on the handler's thread: 101 calls onDataParsed, 111
 * calls parseResponse, and any other code is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class GridMessageHandler extends Handler {
   final MoreGridActivity activity;
   
   GridMessageHandler(MoreGridActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {

      Object text = msg.obj;
      switch (msg.what) {
         case 101:
            activity.onDataParsed();
            break;
         case 111:
            activity.parseResponse();
            break;
         default:
            break;
      }
   }
}

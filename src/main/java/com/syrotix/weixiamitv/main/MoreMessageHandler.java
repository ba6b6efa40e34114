/*
 * Turns codes from MoreListLoadThread into SSPMoreActivity updates on the handler's thread: 111
 * calls parseGridJson, 101 calls refreshGrid, and any other code is ignored.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class MoreMessageHandler extends Handler {

        final SSPMoreActivity activity;

        MoreMessageHandler(SSPMoreActivity sspMoreActivity)
        {
             activity = sspMoreActivity;
        }

        @SuppressWarnings("unused")
        public void handleMessage(Message msg)
        {
                Object obj = msg.obj;
                switch (msg.what)
                {
                case 111: 
                        activity.parseGridJson();
                        break;

                case 101: 
                        activity.refreshGrid();
                        break;

                }
        }
}

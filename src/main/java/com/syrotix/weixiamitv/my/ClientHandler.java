/*
 * Dispatches on message.what to start background work for ClientActivity. Values 1 to 3 each start
 * one of the Dmip thread classes, and 4 runs hideTask on a fresh thread. Values 6 to 9 each pick
 * one of four tasks and run it on a new thread. Before that, they drop pending posts of the other
 * three tasks from the activity's handler, so those posts no longer run. Any other value, such as
 * 5, is ignored.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class ClientHandler extends Handler {

	final ClientActivity activity;

	ClientHandler(ClientActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Object obj1 = message.obj;

		switch (message.what) {
		default:
			return;

		case 1:
			new SecondaryDmipThread(this.activity).start();
			return;

		case 2:
			new TertiaryDmipThread(this.activity).start();
			return;

		case 3:
			new QuaternaryDmipThread(this.activity).start();
			return;

		case 4:
			// Unlike case 6, this starts hideTask without removing any pending posts of the other
			// tasks.
			new Thread(this.activity.hideTask).start();
			return;

		case 8:
			this.activity.handler.removeCallbacks(this.activity.hideTask);
			this.activity.handler.removeCallbacks(this.activity.statusTask);
			this.activity.handler.removeCallbacks(this.activity.progressTask);
			new Thread(this.activity.refreshTask).start();
			return;

		case 9:
			this.activity.handler.removeCallbacks(this.activity.hideTask);
			this.activity.handler.removeCallbacks(this.activity.statusTask);
			this.activity.handler.removeCallbacks(this.activity.refreshTask);
			new Thread(this.activity.progressTask).start();
			return;

		case 6:
			this.activity.handler.removeCallbacks(this.activity.statusTask);
			this.activity.handler.removeCallbacks(this.activity.refreshTask);
			this.activity.handler.removeCallbacks(this.activity.progressTask);
			new Thread(this.activity.hideTask).start();
			return;

		case 7:
			this.activity.handler.removeCallbacks(this.activity.hideTask);
			this.activity.handler.removeCallbacks(this.activity.refreshTask);
			this.activity.handler.removeCallbacks(this.activity.progressTask);
			new Thread(this.activity.statusTask).start();
			return;
		}
	}
}

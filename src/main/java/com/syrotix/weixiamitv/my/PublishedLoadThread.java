/*
 * Runs activity.uploadFiles with uploadFile on this background thread, then posts a Message with
 * arg1 = 2 to activity.handler once uploadFiles returns.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

final class PublishedLoadThread extends Thread {
	final PublishedActivity activity;

	PublishedLoadThread(PublishedActivity publishedActivity) {
		activity = publishedActivity;
	}

	@Override
	public final void run() {
		activity.uploadFiles(activity.uploadFile);

		Message msg = new Message();
		msg.arg1 = 2;
		activity.handler.sendMessage(msg);
	}
}

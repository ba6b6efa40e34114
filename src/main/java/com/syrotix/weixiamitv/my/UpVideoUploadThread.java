/*
 * Calls uploadVideo with videoFile on a background thread, then sends arg1 = 2 once it returns so
 * the handler closes the screen.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;

final class UpVideoUploadThread extends Thread {
	final UpVideoActivity activity;

	UpVideoUploadThread(UpVideoActivity upVideoActivity) {
		activity = upVideoActivity;
	}

	@Override
	public final void run() {
		activity.uploadVideo(activity.videoFile);

		Message msg = new Message();
		msg.arg1 = 2;
		activity.handler.sendMessage(msg);
	}
}

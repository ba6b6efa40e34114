/*
 * Receives the publishing flow's steps. arg1 = 1, posted once the pictures are zipped, starts
 * PublishedLoadThread. arg1 = 2 returns to BottomMenuActivity with status "100", dismisses the
 * progress dialog and finishes the activity.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.main.BottomMenuActivity;

final class PublishedHandler extends Handler {

	final PublishedActivity activity;

	PublishedHandler(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.arg1) {
		case 1:
			new PublishedLoadThread(this.activity).start();
			break;

		case 2:
			Intent intent = new Intent();
			intent.setClass(this.activity, BottomMenuActivity.class);
			intent.putExtra("status", "100");
			this.activity.startActivity(intent);
			this.activity.dialog.dismiss();
			this.activity.finish();
			break;
		}
	}
}

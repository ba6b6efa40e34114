/*
 * Drives the upload from the handler's thread. arg1 = 1 starts an UpVideoUploadThread, and arg1 =
 * 2, which that thread sends when it ends, opens BottomMenuActivity with status 100, dismisses
 * progressDialog and finishes the screen.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syrotix.weixiamitv.main.BottomMenuActivity;

final class UpVideoHandler extends Handler {
	final UpVideoActivity activity;

	UpVideoHandler(UpVideoActivity upVideoActivity) {
		this.activity = upVideoActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			new UpVideoUploadThread(activity).start();
			break;
		case 2:
			Intent intent = new Intent();
			intent.setClass(activity, BottomMenuActivity.class);
			intent.putExtra("status", "100"); //$NON-NLS-1$ //$NON-NLS-2$
			activity.startActivity(intent);

			activity.progressDialog.dismiss();
			activity.finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Handler on the looper of the thread that creates it; a message with arg1 2 starts a
 * DataLoadThread for the avatar upload, and other values are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class PersonalInfoHandler extends Handler {
	final PersonalInfoActivity activity;

	PersonalInfoHandler(PersonalInfoActivity personalInfoActivity) {
		this.activity = personalInfoActivity;
	}

	public final void handleMessage(Message message) {
		switch (message.arg1) {
		case 2:
			new DataLoadThread(this.activity).start();
		}
	}
}

package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class PersonalInfoHandler extends Handler {
	final PersonalInfoActivity activity;

	PersonalInfoHandler(PersonalInfoActivity paramPersonalInfoActivity) {
		this.activity = paramPersonalInfoActivity;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.arg1) {
		case 2:
			new DataLoadThread(this.activity).start();
		}
	}
}

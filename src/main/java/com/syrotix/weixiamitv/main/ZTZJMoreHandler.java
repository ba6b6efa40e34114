/*
 * Maps list loader codes to ZTZJMoreActivity calls on the handler's thread: 111 parses the loaded
 * list and 101 calls onDataLoaded. Other codes do nothing.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class ZTZJMoreHandler extends Handler {
	final ZTZJMoreActivity activity;

	ZTZJMoreHandler(ZTZJMoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case 111:
			activity.parseJsonResults();
			break;
		case 101:
			activity.onDataLoaded();
			break;
		}

	}

}

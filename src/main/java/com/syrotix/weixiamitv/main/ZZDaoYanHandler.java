/*
 * Maps list loader codes to ZZDaoYanActivity calls on the handler's thread: 111 runs
 * parseVideoList and 101 runs onDataLoaded. Other codes do nothing.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;

final class ZZDaoYanHandler extends Handler {
	final ZZDaoYanActivity activity;

	ZZDaoYanHandler(ZZDaoYanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case 111:
			activity.parseVideoList();
			break;
		case 101:
			activity.onDataLoaded();
			break;
		}

	}

}

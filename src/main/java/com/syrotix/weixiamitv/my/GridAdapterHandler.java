/*
 * Refreshes the publishing screen's image grid when ImageLoadRunnable posts what = 1; every other
 * value only goes to Handler's default handling.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class GridAdapterHandler extends Handler {

	final private ImageGridAdapter adapter;

	GridAdapterHandler(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.adapter.activity.imageAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}

/*
 * On what = 1, runs parseParams on activity.jsonText and, when paramList has at least three
 * entries, loads the second field of entry 2 into webView. Nothing happens while jsonText is null.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class UploadWebViewHandler extends Handler {
	final UploadWebViewActivity activity;

	UploadWebViewHandler(UploadWebViewActivity uploadWebViewActivity) {
		activity = uploadWebViewActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case 1:
			if (activity.jsonText != null) {
				activity.parseParams();

				if (activity.paramList != null && activity.paramList.size() > 2) {
					String url = activity.paramList.get(2).second;
					activity.webView.loadUrl(url);
				}
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Thread bound to a LoadActivity. Its run writes a begin request marker at error level and
 * constructs an ApiClient.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.util.Logger;

final class LoadRequestThread extends Thread {
	final LoadActivity activity;
	LoadRequestThread(LoadActivity a) {
		activity=a;
	}
	@Override
	public void run() {
		Logger.error("begin request");
		ApiClient apiClient = new ApiClient();
	}

}

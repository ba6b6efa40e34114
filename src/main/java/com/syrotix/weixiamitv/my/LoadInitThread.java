/*
 * Runs the static LoadActivity.uploadFile on the activity's videoFile on a separate thread.
 */
package com.syrotix.weixiamitv.my;

final class LoadInitThread extends Thread {
	final LoadActivity activity;
	LoadInitThread(LoadActivity a) {
		activity=a;
	}
	@Override
	public void run() {
		LoadActivity.uploadFile(activity.videoFile);	
	}
}

/*
 * Runs the avatar upload off the main thread, passing the activity's savedAvatarFile to
 * uploadHeadImage.
 */
package com.syrotix.weixiamitv.my;

final class DataLoadThread extends Thread {
	final PersonalInfoActivity activity;

	DataLoadThread(PersonalInfoActivity personalInfoActivity) {
		this.activity = personalInfoActivity;
	}

	public final void run() {
		this.activity.uploadHeadImage(this.activity.savedAvatarFile);
	}
}

package com.syrotix.weixiamitv.my;

final class DataLoadThread extends Thread {
	final PersonalInfoActivity activity;

	DataLoadThread(PersonalInfoActivity paramPersonalInfoActivity) {
		this.activity = paramPersonalInfoActivity;
	}

	public final void run() {
		this.activity.uploadHeadImage(this.activity.savedAvatarFile);
	}
}

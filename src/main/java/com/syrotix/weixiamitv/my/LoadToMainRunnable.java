/*
 * Runnable that starts MainActivity and then finishes the LoadActivity, so pressing back does not
 * return to the loading screen.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;

import com.syrotix.weixiamitv.main.MainActivity;

final class LoadToMainRunnable implements Runnable {
	final LoadActivity activity;

	LoadToMainRunnable(LoadActivity loadActivity) {
		activity = loadActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity,
				MainActivity.class);		
		activity.startActivity(intent);
		activity.finish();
	}

}

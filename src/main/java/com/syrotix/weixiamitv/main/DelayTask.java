/*
 * Waits about one second off the UI thread. It then calls onRefreshComplete on the activity's
 * pull-to-refresh list from onPostExecute, which runs on the UI thread.
 */
package com.syrotix.weixiamitv.main;

import android.os.AsyncTask;

final class DelayTask extends AsyncTask {

	final PlayVideoNewActivity activity;

	private DelayTask(PlayVideoNewActivity parent) {
		activity = parent;
	}

	DelayTask(PlayVideoNewActivity parent, byte flag) {
		this(parent);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return pauseBriefly();
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.refreshListView.onRefreshComplete();
	}

	private static Void pauseBriefly() {
		try {
			// An interrupt ends the wait early and raises no error.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		return null;
	}
}

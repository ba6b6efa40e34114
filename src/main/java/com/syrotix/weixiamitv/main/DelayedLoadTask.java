package com.syrotix.weixiamitv.main;

import android.os.AsyncTask;

/**
 * Completes the pull-to-refresh one second after execute(); onPostExecute runs on the UI thread.
 */
final class DelayedLoadTask extends AsyncTask {

	final YCSPAllVideoActivity activity;

	DelayedLoadTask(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    protected final Object doInBackground(Object apovoid[]) {
        return delayOneSecond();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.refreshListView.onRefreshComplete();
    }

    private static Void delayOneSecond() {
        try {
            // An interrupt only shortens the wait; the refresh still completes.
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
        }
        return null;
    }
}

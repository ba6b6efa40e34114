/*
 * Ends the video screen's pull-to-refresh about one second after execute. doInBackground sleeps
 * off the UI thread, and onPostExecute, which runs on the UI thread, calls onRefreshComplete.
 */
package com.syrotix.weixiamitv.main;

import android.os.AsyncTask;

final class DelayAsyncTask extends AsyncTask {
    private DelayAsyncTask(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    /**
     * The byte argument is ignored; this only reaches the private constructor.
     */
    DelayAsyncTask(YCSPVideoActivity ycspvideoactivity, byte flag) {
        this(ycspvideoactivity);
    }

    private static Void pause() {
        try {
            Thread.sleep(1000L);
        }
        catch (InterruptedException interruptedexception) { }
        // An interrupted sleep is swallowed and still returns null, so the refresh still
        // completes, just sooner.
        return null;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        return pause();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.pullToRefreshList.onRefreshComplete();
    }

    final YCSPVideoActivity activity;
}

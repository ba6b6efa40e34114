/*
 * AsyncTask that sleeps about one second on a background thread and then, on the UI thread, ends
 * the refresh state of the activity's listView.
 */
package com.syrotix.weixiamitv.live;

import android.os.AsyncTask;

final class DelayTask extends AsyncTask
{
    final PlayLiveActivity activity;

    @Override
    protected final Object doInBackground(Object... params)
    {
        return sleepOneSecond();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        this.activity.listView.onRefreshComplete();
    }

    private DelayTask(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    /**
     * The byte parameter is ignored; it only gives package code a way to reach the private
     * constructor.
     */
    DelayTask(PlayLiveActivity playLiveActivity, byte marker)
    {
        this(playLiveActivity);
    }

    private static Void sleepOneSecond() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        return null;
    }

}

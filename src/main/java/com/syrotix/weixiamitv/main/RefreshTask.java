/*
 * Background task that waits about one second off the UI thread and then, on the UI thread, tells
 * the pull-to-refresh list that refreshing has finished.
 */
package com.syrotix.weixiamitv.main;

import android.os.AsyncTask;

final class RefreshTask extends AsyncTask
{
    final SSPDitailsActivity activity;

    private RefreshTask(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    /**
     * The byte argument is ignored; it only lets this package-visible constructor be chosen over
     * the private one.
     */
    RefreshTask(SSPDitailsActivity sspditailsactivity, byte byte0)
    {
        this(sspditailsactivity);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return sleepSecond();
    }

    protected final void onPostExecute(Object obj)
    {
        activity.refreshList.onRefreshComplete();
    }

    private static Void sleepSecond()
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch(InterruptedException interruptedexception) { }
        return null;
    }
}

/*
 * Waits 1.5 seconds off the UI thread, then posts message 132, which hides the loading view; if
 * interrupted while sleeping it posts nothing.
 */
package com.syrotix.weixiamitv.main;

final class DelayedRefreshThread extends Thread
{
  final PlayVideoNewActivity activity;

  DelayedRefreshThread(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      sleep(1500L);
      this.activity.sendHandlerMessage("", 132);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}

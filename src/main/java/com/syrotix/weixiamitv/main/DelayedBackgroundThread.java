/*
 * Waits one second off the UI thread, then posts message 122, which sets the video view's
 * background; an interrupt during the wait posts nothing.
 */
package com.syrotix.weixiamitv.main;

final class DelayedBackgroundThread extends Thread
{
  final PlayVideoNewActivity activity;

  DelayedBackgroundThread(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      sleep(1000L);
      this.activity.sendHandlerMessage("", 122);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}

/*
 * Waits one second off the UI thread, then tells the activity's pull-to-refresh list on the UI
 * thread that its refresh is done.
 */
package com.syrotix.weixiamitv.main;

import android.os.AsyncTask;

final class DelayedLoadTask2 extends AsyncTask<Object, Object, Object> {
   final FZoneCommentActivity activity;

   @Override
   protected final Object doInBackground(Object... params) {
      return sleepOneSecond();
   }

   private static Void sleepOneSecond() {
      try {
         // An interrupt ends the wait early; onPostExecute still runs afterwards.
         Thread.sleep(1000L);
      } catch (InterruptedException e) {
      }

      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      activity.pullListView.onRefreshComplete();
   }

   private DelayedLoadTask2(FZoneCommentActivity activity) {
      this.activity = activity;
   }

   /**
    * Only this constructor is visible outside the class; its byte argument is unused.
    */
   DelayedLoadTask2(FZoneCommentActivity activity, byte ignored) {
      this(activity);
   }
}

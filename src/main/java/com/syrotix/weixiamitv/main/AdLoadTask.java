/*
 * Loads the start-page background drawable from the first filename off the main thread, then in
 * onPostExecute, which runs on the UI thread, sets it on the activity's adLayout and sends message
 * 123 to the activity's handler.
 */
package com.syrotix.weixiamitv.main;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

/**
 * 描述：异步加载背景图片
 */
final class AdLoadTask extends AsyncTask<String, Integer, Drawable> {
   final StartPageActivity activity;

   @Override
   protected final Drawable doInBackground(String... filenames) {
      return activity.loadStartPageDrawable(filenames[0]);
   }

   /**
    * 当后台操作结束时，此方法将会被调用， 计算结果将做为参数传递到此方法中，直接将结果显示到UI组件上。
    */
   @Override
   protected final void onPostExecute(Drawable result) {
      try {
         activity.adLayout.setBackgroundDrawable(result);
         activity.handler.sendEmptyMessageDelayed(123, 0L);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   AdLoadTask(StartPageActivity v) {
      activity = v;
   }
}

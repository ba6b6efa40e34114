/*
 * Key listener on the search input. An Enter press hides the soft keyboard and reads the keyword,
 * and if the keyword is not blank, it clears the results and starts a SearchThread from offset 0.
 * Other keys return false, so they are handled elsewhere.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘事件
 *
 */
final class SearchKeyListener2 implements View.OnKeyListener {
   final SearchsActivity activity;

   SearchKeyListener2(SearchsActivity searchsActivity) {
      activity = searchsActivity;
   }

   @Override
   public final boolean onKey(final View v, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
         // onKey receives both the down and the up event of a key, and loading flips on each Enter
         // event. The search therefore runs on alternate Enter events: the down event searches and
         // sets loading to true, and the up event is skipped and sets it back.
         if (!activity.loading) {
            InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(
               Context.INPUT_METHOD_SERVICE);
            // If the input method is not active, the Enter press only flips loading.
            if (imm.isActive()) {
               imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
               activity.keyword = activity.searchInput.getText().toString();
               if (activity.keyword.length() > 0
                  && !"".equals(activity.keyword.trim())) {
                  activity.page = 0;
                  activity.results.clear();
                  activity.adapter.notifyDataSetChanged();
                  activity.worker = new SearchThread(activity);
                  activity.worker.keyword = activity.keyword;
                  activity.worker.setUncaughtExceptionHandler(activity.crashHandler);
                  activity.worker.start();
               } else {
                  activity.showToast("搜索内容不能为空！");
               }
            }
         }
         activity.loading = !activity.loading;
         return true;
      } else {
         return false;
      }
   }
}

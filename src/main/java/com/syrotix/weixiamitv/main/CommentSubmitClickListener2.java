/*
 * Sends the trimmed comment text when clicked, but only while firstLoad is false, which
 * CommentFocusChangeListener sets while the watched view has focus.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

final class CommentSubmitClickListener2 implements View.OnClickListener {
   final FZoneDetailsActivity activity;

   CommentSubmitClickListener2(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      if (!this.activity.firstLoad) {
         // Input that is whitespace only counts as empty and just shows a toast.
         if (this.activity.commentInput.getText() != null && !this.activity.commentInput.getText().toString().trim().equals("")) {
            String comment = this.activity.commentInput.getText().toString().trim();
            // The user id comes from the "account" preference, defaulting to "".
            this.activity.account = this.activity.prefs.getString("account", "");
            this.activity.hideKeyboard();
            // A new thread is made for each click, since a Thread can be started only once.
            this.activity.detailParseThread = new CommentPostThread4(this.activity);
            this.activity.detailParseThread.resId = this.activity.resId;
            this.activity.detailParseThread.userId = this.activity.account;
            this.activity.detailParseThread.comment = comment;
            this.activity.detailParseThread.setUncaughtExceptionHandler(this.activity.crashHandler);
            this.activity.detailParseThread.start();
         } else {
            this.activity.showToast("评论内容不能为空!");
         }
      }
   }
}

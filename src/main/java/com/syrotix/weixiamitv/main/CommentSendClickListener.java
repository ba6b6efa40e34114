/*
 * Sends the text in the activity's inline comment field. Blank text gets a toast, and a missing
 * account opens LoginActivity with classtype naming this screen. Otherwise the keyboard is hidden,
 * sendComment runs and a CommentRequest thread posts the trimmed text with resId, account and
 * authorId.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;

final class CommentSendClickListener implements View.OnClickListener {
    CommentSendClickListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onClick(View view) {
        // Whitespace-only text fails this check.
        if (activity.commentEdit.getText() != null && !activity.commentEdit.getText().toString().trim().equals("")) {
            String s = activity.commentEdit.getText().toString().trim();
            // A null or empty account counts as logged out.
            if (activity.account != null && !activity.account.equals("")) {
                activity.hideKeyboardFromView();
                activity.sendComment();
                StatService.onEvent(activity, "20160805163806", "pass", 1);
                // The thread is kept in commentPostThread, replacing any earlier one, and gets the
                // crash handler before start() so an exception thrown in its run goes there.
                activity.commentPostThread = new CommentRequest(activity);
                CommentRequest.setParams(activity.commentPostThread, activity.resId, activity.account, activity.authorId, s);
                activity.commentPostThread.setUncaughtExceptionHandler(activity.crashHandler);
                activity.commentPostThread.start();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("classtype", "YCSPVideoActivity");
                activity.startActivity(intent);
            }
        } else {
            activity.showToast("\u8BC4\u8BBA\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A!");
        }
    }

    final YCSPVideoActivity activity;
}

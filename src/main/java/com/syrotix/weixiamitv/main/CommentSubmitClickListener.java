/*
 * Submits the text from the bottom comment dialog. After the blank check, the text is scanned for
 * AppGlobals.filterWords, and then it either opens the login screen or closes the dialog and
 * starts a CommentRequest thread. It matches the inline send path except for the word filter and
 * the dialog cancel.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class CommentSubmitClickListener implements View.OnClickListener {
    CommentSubmitClickListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onClick(View view) {
        boolean flag1 = false;
        if (activity.bottomDialog.inputField.getText() != null && !activity.bottomDialog.inputField.getText().toString().trim().equals("")) {
            // Reject comments containing any of the blocked words
            for (int i = 0; i < AppGlobals.filterWords.size(); i++) {
                // Each test is a case-sensitive substring match on the untrimmed text; an empty
                // filter list runs no test and lets every comment through.
                flag1 = activity.bottomDialog.inputField.getText().toString().contains((CharSequence)AppGlobals.filterWords.get(i));
                if (flag1) {
                    break;
                }
            }
            // Blocked text is refused before the account check, so a logged-out user sees this
            // toast and no login screen.
            if (flag1) {
                activity.showToast("\u6839\u636E\u56FD\u5BB6\u6CD5\u5F8B\u89C4\u5B9A\uFF0C\u4E0D\u80FD\u5305\u542B\u654F\u611F\u5185\u5BB9\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01!");
                return;
            }
            String s = activity.bottomDialog.inputField.getText().toString().trim();
            if (activity.account != null && !activity.account.equals("")) {
                activity.hideKeyboard();
                // The dialog is cancelled before sendComment runs; the text to post was already
                // copied into s above.
                activity.bottomDialog.cancel();
                activity.sendComment();
                StatService.onEvent(activity, "20160805163806", "pass", 1);
                activity.commentPostThread = new CommentRequest(activity);
                CommentRequest.setParams(activity.commentPostThread, activity.resId, activity.account, activity.authorId, s);
                activity.commentPostThread.setUncaughtExceptionHandler(activity.crashHandler);
                activity.commentPostThread.start();
                return;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("classtype", "YCSPVideoActivity");
            activity.startActivity(intent);
            return;
        }
        activity.showToast("\u8BC4\u8BBA\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A!");
    }

    final YCSPVideoActivity activity;
}

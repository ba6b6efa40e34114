/*
 * Validates the bottom dialog's comment text and, for a logged-in user, starts a
 * CommentPostThread2 to send it. Blank text and text containing any word from
 * AppGlobals.filterWords are rejected with a toast. When no account is stored, the user is sent to
 * LoginActivity instead, tagged with this activity's class name. Otherwise the keyboard is hidden,
 * the dialog is cancelled and the thread is kept in activity.replyLoader.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class CommentSubmitListener2
    implements android.view.View.OnClickListener
{
    final SSPDitailsActivity activity;

    CommentSubmitListener2(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void onClick(View view)
    {
        // Whitespace-only input fails this check.
        if(activity.bottomDialog.inputField.getText() == null || activity.bottomDialog.inputField.getText().toString().trim().equals(""))
        {
            activity.showToast("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        boolean flag = false;
        int i = 0;
        // Linear scan that stops at the first filter word found anywhere in the raw text; for
        // example, the filter word "ab" matches the input "xaby". An empty list leaves flag false,
        // so nothing is blocked.
        while(i < AppGlobals.filterWords.size()) 
        {
            flag = activity.bottomDialog.inputField.getText().toString().contains((CharSequence)AppGlobals.filterWords.get(i));
            if(flag)
                break;
            i++;
        }
        if(flag)
        {
            activity.showToast("\u6839\u636E\u56FD\u5BB6\u6CD5\u5F8B\u89C4\u5B9A\uFF0C\u4E0D\u80FD\u5305\u542B\u654F\u611F\u5185\u5BB9\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01!");
            return;
        }
        // The trimmed text is what gets posted, so leading and trailing spaces are dropped.
        String s = activity.bottomDialog.inputField.getText().toString().trim();
        SharedPreferences sharedpreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        activity.prefs = sharedpreferences;
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        activity.prefsEditor = editor;
        // An absent account key defaults to the empty string, which is treated as logged out.
        String s1 = activity.prefs.getString("account", "");
        activity.account = s1;
        if(s1 == null || activity.account.equals(""))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("classtype", "SSPDitailsActivity");
            activity.startActivity(intent);
            return;
        } else
        {
            activity.hideKeyboard();
            activity.bottomDialog.cancel();
            StatService.onEvent(activity, "20160809100007", "pass", 1);
            CommentPostThread2 commentpostthread2 = new CommentPostThread2(activity);
            // The thread is stored on the activity before its fields are set. pageRef receives
            // activity.userId, while userId receives the stored account.
            activity.replyLoader = commentpostthread2;
            String s2 = activity.resId;
            activity.replyLoader.resId = s2;
            String s3 = activity.account;
            activity.replyLoader.userId = s3;
            String s4 = activity.userId;
            activity.replyLoader.pageRef = s4;
            activity.replyLoader.comment = s;
            activity.replyLoader.setUncaughtExceptionHandler(activity.crashHandler);
            activity.replyLoader.start();
            return;
        }
    }
}

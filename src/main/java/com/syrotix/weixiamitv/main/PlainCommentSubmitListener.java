/*
 * Submits the text of activity.commentInput as a comment, without using the bottom dialog. It
 * rejects blank text with a toast and redirects to LoginActivity when no account is stored.
 * Otherwise it hides the keyboard and starts a CommentPostThread2, kept in activity.replyLoader.
 * Unlike CommentSubmitListener2, it applies no filter-word check and logs no statistics event.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class PlainCommentSubmitListener
    implements android.view.View.OnClickListener
{
    final SSPDitailsActivity activity;

    PlainCommentSubmitListener(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void onClick(View view)
    {
        // Whitespace-only input fails this check. The posted text is trimmed too.
        if(activity.commentInput.getText() == null || activity.commentInput.getText().toString().trim().equals(""))
        {
            activity.showToast("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        String s = activity.commentInput.getText().toString().trim();
        SharedPreferences sharedpreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        activity.prefs = sharedpreferences;
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        activity.prefsEditor = editor;
        String s1 = activity.prefs.getString("account", "");
        activity.account = s1;
        // The account read from prefs is cached in activity.account, which then becomes the
        // thread's userId.
        if(s1 == null || activity.account.equals(""))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("classtype", "SSPDitailsActivity");
            activity.startActivity(intent);
            return;
        } else
        {
            activity.hideKeyboardFromView();
            CommentPostThread2 commentpostthread2 = new CommentPostThread2(activity);
            activity.replyLoader = commentpostthread2;
            String s2 = activity.resId;
            activity.replyLoader.resId = s2;
            String s3 = activity.account;
            activity.replyLoader.userId = s3;
            String s4 = activity.userId;
            activity.replyLoader.pageRef = s4;
            // Fields must be set before start(), since run reads them once on the worker thread.
            activity.replyLoader.comment = s;
            activity.replyLoader.setUncaughtExceptionHandler(activity.crashHandler);
            activity.replyLoader.start();
            return;
        }
    }
}

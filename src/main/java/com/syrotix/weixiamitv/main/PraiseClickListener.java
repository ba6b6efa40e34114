/*
 * On click, reads the stored account; without one it opens LoginActivity, tagged with this
 * activity's class name, so the user can sign in. With one, it logs a statistics event and starts
 * a fresh PraiseStateThread that sends state "1" for activity.resId. A success reply posts 121,
 * which increments the displayed play count.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;

final class PraiseClickListener
    implements android.view.View.OnClickListener
{
    final SSPDitailsActivity activity;

    PraiseClickListener(SSPDitailsActivity sspditailsactivity)
    {
        super();
        activity = sspditailsactivity;
    }

    public final void onClick(View view)
    {
        // The thread is created before the login check and stored in zanLoader, so a logged-out
        // click still replaces the previous thread reference.
        PraiseStateThread praisestatethread = new PraiseStateThread(activity);
        activity.zanLoader = praisestatethread;
        SharedPreferences sharedpreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        activity.prefs = sharedpreferences;
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        activity.prefsEditor = editor;
        String s = activity.prefs.getString("account", "");
        activity.account = s;
        if(s == null || activity.account.equals(""))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("classtype", "SSPDitailsActivity");
            activity.startActivity(intent);
            return;
        } else
        {
            StatService.onEvent(activity, "20160809100007", "pass", 1);
            String s1 = activity.resId;
            activity.zanLoader.resId = s1;
            String s2 = activity.account;
            activity.zanLoader.userId = s2;
            activity.zanLoader.state = "1";
            activity.zanLoader.setUncaughtExceptionHandler(activity.crashHandler);
            activity.zanLoader.start();
            return;
        }
    }
}

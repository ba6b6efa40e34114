/*
 * Click handler that sends a user with no account to LoginActivity, or otherwise starts a
 * ResourceStateThread that reports state "1" for the current resource. A new ResourceStateThread
 * is stored in activity.stateThread on every click, even when the login screen is shown, so the
 * field always holds the thread from the latest click. On success the thread posts 121, which
 * VideoActivityHandler turns into a like count increment and a toast.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class ResourcePlayClickListener implements android.view.View.OnClickListener {

	final YCSPAllVideoActivity activity;

	ResourcePlayClickListener(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void onClick(View v) {
    	activity.stateThread = new ResourceStateThread(activity);
        if (activity.account == null || activity.account.equals("")) {
	        Intent intent = new Intent(activity, LoginActivity.class);
	        intent.putExtra("classtype", "PlayVideoNewActivity");
	        activity.startActivity(intent);
        }  else {
        	// Analytics event depends on AppGlobals.jumpType; values other than "2" and "3"
        	// send none.
        	if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("2")) {
        		StatService.onEvent(activity, "20160805170204", "pass", 1);
        	} else if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("3")) {
        		StatService.onEvent(activity, "20160805171205", "pass", 1);
        	}
        	activity.stateThread.resId = activity.resId;
        	activity.stateThread.userId = activity.account;
        	activity.stateThread.state = "1";
        	activity.stateThread.setUncaughtExceptionHandler(activity.crashHandler);
        	activity.stateThread.start();
        }
    }
}

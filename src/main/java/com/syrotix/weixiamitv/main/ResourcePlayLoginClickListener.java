/*
 * Does the same as ResourcePlayClickListener. A null or empty account opens LoginActivity with
 * classtype "PlayVideoNewActivity". Otherwise it logs a jumpType analytics event and starts a
 * fresh ResourceStateThread for resId, the account and state "1".
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class ResourcePlayLoginClickListener implements android.view.View.OnClickListener {

	final YCSPAllVideoActivity activity;

	ResourcePlayLoginClickListener(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void onClick(View v) {
    	// The thread is replaced before the login check, so a click without an account still
    	// discards the previous thread object.
    	activity.stateThread = new ResourceStateThread(activity);
        if (activity.account == null || activity.account.equals("")) {
	        Intent intent = new Intent(activity, LoginActivity.class);
	        intent.putExtra("classtype", "PlayVideoNewActivity");
	        activity.startActivity(intent);
        }  else {
        	// Only "2" and "3" in AppGlobals.jumpType log an analytics event.
        	if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("2")) {
        		StatService.onEvent(activity, "20160805170204", "pass", 1);
        	} else if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("3")) {
        		StatService.onEvent(activity, "20160805171205", "pass", 1);
        	}
        	activity.stateThread.resId = activity.resId;
        	activity.stateThread.userId = activity.account;
        	activity.stateThread.state = "1";
        	// Any uncaught exception from the request thread goes to the activity's crashHandler
        	// instead of the default handler.
        	activity.stateThread.setUncaughtExceptionHandler(activity.crashHandler);
        	activity.stateThread.start();
        }
    }
}

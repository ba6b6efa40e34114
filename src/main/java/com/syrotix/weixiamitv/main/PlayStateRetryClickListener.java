/*
 * Follows the same flow as PlayStateClickListener, with the same analytics events and the same
 * state. A click either sends a user with no account to LoginActivity, or starts a fresh
 * StateUpdateThread that posts state "1" for activity.resId and activity.account. The result comes
 * back to the activity as message 121 or 101.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.util.AppGlobals;

final class PlayStateRetryClickListener implements View.OnClickListener {
	final PlayVideoNewActivity activity;

	PlayStateRetryClickListener(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		activity.threadSendComment = new StateUpdateThread(activity);
		if (activity.account == null || activity.account.equals("")) {
			Intent it = new Intent(activity, LoginActivity.class);
			it.putExtra("classtype", "PlayVideoNewActivity");
			activity.startActivity(it);
		} else {
			if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("4")){
				StatService.onEvent(activity, "20160809095806", "pass",1);
			}else if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("5")){
				StatService.onEvent(activity, "20160809100013", "pass",1);
			}
			activity.threadSendComment.resId = activity.resId;
			activity.threadSendComment.userId = activity.account;
			activity.threadSendComment.state = "1";
			// The crash handler must be attached before start() to cover the thread's whole run.
			activity.threadSendComment.setUncaughtExceptionHandler(activity.crashHandler);
			activity.threadSendComment.start();
		}
	}
}

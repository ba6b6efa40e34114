/*
 * When the user has an account, logs an analytics event and starts a ResStateRequest thread with
 * value 1 for the current resource; without an account, opens LoginActivity tagged with classtype
 * YCSPVideoActivity.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.my.LoginActivity;

final class PraiseClickListener2 implements View.OnClickListener {
    PraiseClickListener2(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onClick(View view) {
        // The request is stored in sendCommentThread before the account check, so the field is
        // replaced even when the login screen opens instead and the thread never starts.
        activity.sendCommentThread = new ResStateRequest(activity);
        if (activity.account != null && !activity.account.equals("")) {
            StatService.onEvent(activity, "20160805163804", "pass", 1);
            ResStateRequest.setParams(activity.sendCommentThread, activity.resId, activity.account, "1");
            activity.sendCommentThread.setUncaughtExceptionHandler(activity.crashHandler);
            activity.sendCommentThread.start();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("classtype", "YCSPVideoActivity");
            activity.startActivity(intent);
        }
    }

    final YCSPVideoActivity activity;
}

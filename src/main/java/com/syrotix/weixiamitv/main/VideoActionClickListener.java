/*
 * Logs an analytics event for the click, then passes the click to YCSPVideoActivity's static
 * access$7100 with the activity as its argument.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

import com.baidu.mobstat.StatService;

final class VideoActionClickListener implements View.OnClickListener {
    VideoActionClickListener(YCSPVideoActivity ycspvideoactivity) {
        super();
        activity = ycspvideoactivity;
    }

    @Override
    public final void onClick(View view) {
        StatService.onEvent(activity, "20160805163803", "pass", 1);
        YCSPVideoActivity.access$7100(activity);
    }

    final YCSPVideoActivity activity;
}

/*
 * Records a Baidu StatService event chosen by AppGlobals.jumpType, then calls activity.showShare
 * on every click.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.util.AppGlobals;

final class LikeClickListener implements android.view.View.OnClickListener {

	final YCSPAllVideoActivity activity;

	LikeClickListener(YCSPAllVideoActivity host) {
        activity = host;
    }

    @Override
    public final void onClick(View v) {
    	// The analytics event depends on AppGlobals.jumpType, but the like is performed for
    	// every value.
    	if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("2")) {
    		// Each event is sent with the label "pass" and a count of 1. The "2" and "3" branches
    		// use different event ids.
    		StatService.onEvent(activity, "20160805170203", "pass", 1);
    	} else if (AppGlobals.jumpType != null && AppGlobals.jumpType.equals("3")) {
    		StatService.onEvent(activity, "20160805171204", "pass", 1);
    	}
        activity.showShare();
    }
}

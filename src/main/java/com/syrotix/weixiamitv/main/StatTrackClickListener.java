/*
 * Logs an analytics event when AppGlobals.jumpType is "4" or "5", with a different event for each,
 * then calls activity.refresh(). With any other or null jumpType, only the refresh happens.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.util.AppGlobals;

final class StatTrackClickListener implements View.OnClickListener {
	final PlayVideoNewActivity activity;

	StatTrackClickListener(PlayVideoNewActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("4")){
			StatService.onEvent(activity, "20160809095805", "pass",1);
		}else if(AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("5")){
			StatService.onEvent(activity, "20160809100009", "pass",1);
		}
		activity.refresh();
	}
}

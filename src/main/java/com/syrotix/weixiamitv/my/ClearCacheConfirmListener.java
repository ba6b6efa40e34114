/*
 * Positive button of the clear-cache dialog: wipes the app cache and shows a size of zero without
 * measuring it again. It then closes the dialog and logs one analytics event twice, once with the
 * activity and once with its base context.
 */
package com.syrotix.weixiamitv.my;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.util.CacheUtils;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	final PersonalSpaceActivity activity;

	ClearCacheConfirmListener(PersonalSpaceActivity personalSpaceActivity) {
		this.activity = personalSpaceActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		CacheUtils.clearCache(this.activity.getApplicationContext());
		this.activity.cacheSizeView.setText("0.0Byte");
		dialogInterface.dismiss();
		StatService.onEvent(this.activity, "20160808085101", "pass", 1);
		StatService.onEvent(this.activity.getBaseContext(), "20160808085101", "eventLabel", 1);
	}
}

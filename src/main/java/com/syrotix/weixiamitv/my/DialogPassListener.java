/*
 * Dialog button handler that closes the dialog and logs one analytics event twice, once with the
 * activity and once with its base context.
 */
package com.syrotix.weixiamitv.my;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

final class DialogPassListener  implements DialogInterface.OnClickListener {
	final PersonalSpaceActivity activity;

	DialogPassListener(PersonalSpaceActivity personalSpaceActivity) {
		this.activity = personalSpaceActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		StatService.onEvent(this.activity, "20160808085501", "pass", 1);
		StatService.onEvent(this.activity.getBaseContext(), "20160808085501", "eventLabel", 1);
	}

}

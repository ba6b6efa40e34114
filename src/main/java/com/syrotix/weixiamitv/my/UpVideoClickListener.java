/*
 * Routes clicks on the video-upload screen by view id. Back finishes the activity, and commit
 * shows progressDialog and posts arg1 = 1 (UpVideoHandler starts the upload on that value). Choose
 * applies MyDialogStyle before showSourceDialog.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.syrotix.weixiamitv.R;

final class UpVideoClickListener implements OnClickListener {
	final UpVideoActivity activity;

	UpVideoClickListener(UpVideoActivity upVideoActivity) {
		activity = upVideoActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.up_video_back:
			activity.finish();
			break;
		case R.id.up_video_commit:
			activity.progressDialog.show();
			Message msg = new Message();
			msg.arg1 = 1;
			activity.handler.sendMessage(msg);
			break;
		case R.id.up_video_choose_btn:
			activity.setTheme(R.style.MyDialogStyle);
			activity.showSourceDialog();
			break;
		default:
			break;
		}
	}
}

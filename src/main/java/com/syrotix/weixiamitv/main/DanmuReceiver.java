package com.syrotix.weixiamitv.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts 145 for a non-null "danmu" extra, only while the video is prepared, playing and not
 * paused; the text is not passed on.
 */
final class DanmuReceiver extends BroadcastReceiver {
	final PlayVideoNewActivity activity;

	private DanmuReceiver(PlayVideoNewActivity parent) {
		activity = parent;
	}

	DanmuReceiver(PlayVideoNewActivity parent, byte flag) {
		this(parent);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String danmu = intent.getStringExtra("danmu");

		if (activity.videoView != null &&activity.videoView.isPrepared&& activity.videoView.isPlaying&&!activity.videoView.isPaused
				&& danmu != null) {
			activity.sendHandlerMessage("", 145);
		}
	}
}

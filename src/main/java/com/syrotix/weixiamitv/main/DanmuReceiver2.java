/*
 * Relays a broadcast carrying a danmu extra to the video activity as handler code 145. It does so
 * only while the player is prepared, playing and not paused, and only when the extra is present.
 */
package com.syrotix.weixiamitv.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DanmuReceiver2 extends BroadcastReceiver {
	final YCSPVideoActivity activity;

	private DanmuReceiver2(YCSPVideoActivity activity) {
		super();
		this.activity = activity;
	}

	DanmuReceiver2(YCSPVideoActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String danmu = intent.getStringExtra("danmu");
		if (activity.videoView != null) {
			if (activity.videoView.isPrepared && activity.videoView.isPlaying && !activity.videoView.isPaused) {
				System.out.println("原创视频弹幕内容="+danmu);
				if(danmu != null){
					activity.sendMessageToHandler("", 145);
				}
			}
		}

	}

}

/*
 * After a pause, starts the player's video and audio for the device at activity.deviceIp and port,
 * then sizes both audio buffers, opens a new AAC decoder and calls startAudioTrack.
 * AudioPlayThread reads these buffers and this decoder, so they are set up first.
 */
package com.syrotix.weixiamitv.live;

import com.hanahwa.aacdecoder.AacDecoder;

final class PlayerStartRunnable implements Runnable {
	final ZZTVDetailActivity activity;

	PlayerStartRunnable(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void run() {
		try {
			// The pause lasts one second; an interrupt is only logged and the start goes ahead.
			Thread.sleep(1000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		activity. player.start(activity.deviceIp, activity.port, activity.liveDevToken,activity. videoWidth,activity. videoHeight);
		activity.player.StartAudio(activity.deviceIp, activity.port, activity.liveDevToken);
		activity.audioBuffer = new byte[activity.bufferSize];
		activity.decodeBuffer = new byte[activity.bufferSize];
		activity.aacDecoder = new AacDecoder();
		// 16 kHz, 2 channels
		activity.aacDecoder.AACDecoderOpen(16000,
				2);
		ZZTVDetailActivity.startAudioTrack(activity);
	}
}

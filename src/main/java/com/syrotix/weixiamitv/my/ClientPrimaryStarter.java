/*
 * After a one-second pause, starts video and audio on activity.decoder with deviceName and
 * liveToken1, replaces audioBuffer, frameBuffer and aacDecoder with fresh ones, then starts
 * playback through ClientActivity.startAudioPlayback.
 */
package com.syrotix.weixiamitv.my;

import com.hanahwa.aacdecoder.AacDecoder;

final class ClientPrimaryStarter implements Runnable {
	final ClientActivity activity;

	ClientPrimaryStarter(ClientActivity clientActivity) {
		activity = clientActivity;
	}

	@Override
	public final void run() {
		try {
			// An interrupt only prints its trace; the startup below still runs after the shortened
			// wait.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.decoder.start(activity.deviceName, activity.videoWidthSmall,
				activity.liveToken1, activity.videoWidthMedium,
				activity.videoHeightMedium);
		activity.decoder.StartAudio(activity.deviceName,
				activity.videoWidthSmall, activity.liveToken1);

		activity.audioBuffer = new byte[activity.audioBufferSize];
		activity.frameBuffer = new byte[activity.audioBufferSize];
		activity.aacDecoder = new AacDecoder();
		activity.aacDecoder.AACDecoderOpen(16000, 2);

		ClientActivity.startAudioPlayback(activity);
	}
}

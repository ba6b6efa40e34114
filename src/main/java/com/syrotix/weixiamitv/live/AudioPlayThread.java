/*
 * Pulls one encoded audio frame at a time from activity.player, decodes it with
 * activity.aacDecoder and writes the samples to activity.audioTrack, looping while
 * activity.playing stays true. The buffers, the decoder and the track all belong to the activity
 * and must exist before this thread starts.
 */
package com.syrotix.weixiamitv.live;

import android.media.AudioTrack;
import android.util.Log;

final class AudioPlayThread extends Thread {
	final ZZTVDetailActivity activity;
	private int spare = 0;
	private int frameSize = 0;
	private int decodedCount = 0;

	AudioPlayThread(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void run() {
		Log.i("Client", "AudioThread extends Thread");
		if (activity.audioTrack != null) {
			for (; activity.playing;) {
				
				frameSize = activity. player.GetAudioFrame(activity.audioBuffer);
				if (activity.audioTrack != null) {
					// The track is started on the first frame, and started again whenever it is
					// found in any state other than playing.
					if (activity.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
						activity.audioTrack.play();
					}
					decodedCount = activity.aacDecoder.AACDecodeAudio(
							activity.audioBuffer, frameSize,
							activity.decodeBuffer);
					Log.i("Client", (new StringBuilder("audio_sample_count="))
							.append(decodedCount).toString());
					// Only a positive count is written, so a frame that decodes to no samples is
					// skipped.
					if (decodedCount > 0) {
						activity.audioTrack.write(activity.decodeBuffer, 0, decodedCount);
					}
				}
			}

		} else {
			Log.i("Client", "Track not created,Thread exit!");
		}
	
	}
}

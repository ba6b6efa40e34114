/*
 * Background loop that plays the activity's audio. It pulls an encoded frame from the decoder into
 * audioBuffer, runs it through the AAC decoder into frameBuffer, and writes the decoded bytes to
 * the activity's AudioTrack. All of its state lives on ClientActivity, so decoder, aacDecoder and
 * both buffers must exist before the thread starts. It keeps looping until audioRunning turns
 * false.
 */
package com.syrotix.weixiamitv.my;

import android.media.AudioTrack;
import android.util.Log;

final class AudioPlayThread extends Thread {

    final ClientActivity activity;
    private int state = 0;
    private int audioLength = 0;
    private int sampleCount = 0;

    AudioPlayThread(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("Client", "AudioThread extends Thread");
        // If no track exists when the thread starts, it exits at once and never checks again.
        if (activity.audioTrack != null) {
            while (activity.audioRunning) {
                Log.i("Client", "myDecoder.GetAudioFrame(m_pAudioReceive);1111111111");
                // The returned length tells the AAC decoder how many bytes of audioBuffer to use.
                audioLength = activity.decoder.GetAudioFrame(activity.audioBuffer);
                Log.i("Client", "myDecoder.GetAudioFrame(m_pAudioReceive);22222222222");
                Log.i("Client", "audio_len=" + audioLength);
                // If the track disappears mid-loop, the frame is dropped, but the loop keeps
                // fetching frames until audioRunning is false.
                if (activity.audioTrack == null) continue;
                // Playback starts the first time the track is not playing and restarts whenever it
                // has stopped.
                if (activity.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    activity.audioTrack.play();
                }
                sampleCount = activity.aacDecoder.AACDecodeAudio(activity.audioBuffer, audioLength, activity.frameBuffer);
                Log.i("Client", "audio_sample_count=" + sampleCount);
                // Only frames that yield samples are written, and only the decoded part of
                // frameBuffer.
                if (sampleCount > 0) {
                    activity.audioTrack.write(activity.frameBuffer, 0, sampleCount);
                }
            }
        } else Log.i("Client", "Track not created,Thread exit!");
    }
}

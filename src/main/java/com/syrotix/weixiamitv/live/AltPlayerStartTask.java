/*
 * After a one-second pause, starts video and audio for the alternate device id (liveDevIdAlt)
 * through the activity's decoder. It then allocates the buffers, opens an AAC decoder and creates
 * the audio track. Everything it builds is stored back on the activity, where AudioPlayThread2
 * reads it.
 */
package com.syrotix.weixiamitv.live;

import com.hanahwa.aacdecoder.AacDecoder;

final class AltPlayerStartTask
        implements Runnable
{
    final PlayLiveActivity activity;

    AltPlayerStartTask(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only cuts the pause short; the start sequence still runs.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        this.activity.decoder.start(this.activity.videoTitle, this.activity.defaultWidth, this.activity.liveDevIdAlt, this.activity.videoWidth, this.activity.videoHeight);
        this.activity.decoder.StartAudio(this.activity.videoTitle, this.activity.defaultWidth, this.activity.liveDevIdAlt);
        // Both buffers get the same bufferSize: encoded frames are read into pcmBuffer and decoded
        // into audioBuffer.
        this.activity.pcmBuffer = new byte[this.activity.bufferSize];
        this.activity.audioBuffer = new byte[this.activity.bufferSize];
        this.activity.aacDecoder = new AacDecoder();
        this.activity.aacDecoder.AACDecoderOpen(16000, 2);
        // The track is created last, after the buffers and the decoder exist.
        PlayLiveActivity.createAudioTrack(this.activity);
    }
}

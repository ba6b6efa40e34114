/*
 * Runnable that waits a second, then starts video and audio from the activity's decoder for
 * liveDevId, passing videoTitle and defaultWidth. It allocates two buffers of bufferSize, opens
 * the AAC decoder and creates the audio track, leaving all of them on the activity for
 * AudioPlayThread2. It differs from AltPlayerStartTask only in the device id.
 */
package com.syrotix.weixiamitv.live;

import com.hanahwa.aacdecoder.AacDecoder;

final class PlayerStartTask
        implements Runnable
{
    final PlayLiveActivity activity;

    PlayerStartTask(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run()
    {
        try {
            // An interrupt only ends the pause early; startup continues.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        this.activity.decoder.start(this.activity.videoTitle, this.activity.defaultWidth, this.activity.liveDevId, this.activity.videoWidth, this.activity.videoHeight);
        this.activity.decoder.StartAudio(this.activity.videoTitle, this.activity.defaultWidth, this.activity.liveDevId);
        this.activity.pcmBuffer = new byte[this.activity.bufferSize];
        this.activity.audioBuffer = new byte[this.activity.bufferSize];
        this.activity.aacDecoder = new AacDecoder();
        this.activity.aacDecoder.AACDecoderOpen(16000, 2);
        // The track comes last, after the buffers and the decoder it will be used with.
        PlayLiveActivity.createAudioTrack(this.activity);
    }
}

/*
 * Runnable that waits one second, starts the activity's video and audio decoding with streamPort,
 * liveToken4 and the stored video sizes, allocates both audio buffers, opens an AAC decoder and
 * then calls startAudioPlayback. The one-second sleep blocks whichever thread runs it.
 */
package com.syrotix.weixiamitv.my;

import com.hanahwa.aacdecoder.AacDecoder;

final class StreamStarter implements Runnable {

    private final ClientActivity activity;

    StreamStarter(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; decoding still starts.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.decoder.start(this.activity.streamPort,
                this.activity.videoWidthSmall, this.activity.liveToken4,
                this.activity.videoWidthMedium, this.activity.videoHeightMedium);
        this.activity.decoder.StartAudio(this.activity.streamPort,
                this.activity.videoWidthSmall, this.activity.liveToken4);
        // Both buffers are set before startAudioPlayback, because the playback loop reads encoded
        // frames into audioBuffer and writes decoded output into frameBuffer. Both use
        // audioBufferSize.
        this.activity.audioBuffer = new byte[this.activity.audioBufferSize];
        this.activity.frameBuffer = new byte[this.activity.audioBufferSize];
        this.activity.aacDecoder = new AacDecoder();
        this.activity.aacDecoder.AACDecoderOpen(16000, 2);
        ClientActivity.startAudioPlayback(this.activity);
    }
}

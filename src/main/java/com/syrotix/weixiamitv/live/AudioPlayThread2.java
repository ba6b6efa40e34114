/*
 * Playback loop: while activity.audioPlaying stays true, it pulls one encoded frame from the
 * activity's decoder into pcmBuffer, AAC-decodes it into audioBuffer and writes the decoded bytes
 * to the activity's AudioTrack. It relies on PlayerStartTask or AltPlayerStartTask having already
 * set up the buffers, the decoder and the track.
 */
package com.syrotix.weixiamitv.live;

import android.util.Log;

final class AudioPlayThread2 extends Thread {
    final PlayLiveActivity activity;
    private int frameCount = 0;
    /**
     * Per-iteration results kept as fields: audioLength is the byte count fetched and sampleCount
     * is the decoder's output count.
     */
    private int audioLength = 0;
    private int sampleCount = 0;

    AudioPlayThread2(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        Log.i("Client", "AudioThread extends Thread");

        // Checked once before the loop, so the thread ends at once instead of looping when no
        // track was created.
        if (this.activity.audioTrack == null) {
            Log.i("Client", "Track not created,Thread exit!");

            return;
        }

        while (activity.audioPlaying) {

            Log.i("Client", "myDecoder.GetAudioFrame(m_pAudioReceive);1111111111");
            // The returned length tells the AAC decoder how many bytes of pcmBuffer to consume.
            this.audioLength = this.activity.decoder.GetAudioFrame(this.activity.pcmBuffer);
            Log.i("Client", "myDecoder.GetAudioFrame(m_pAudioReceive);22222222222");
            Log.i("Client", "audio_len=" + this.audioLength );

            // If the track is gone, the frame just fetched is dropped and the loop moves on to the
            // next one.
            if (activity.audioTrack == null){
                continue;
            }
            // 3 is AudioTrack.PLAYSTATE_PLAYING, so play() is called only when the track is
            // stopped or paused, as on the first pass.
            if (activity.audioTrack.getPlayState() != 3) {
                activity.audioTrack.play();
            }

            // 对需要播放的语音 AAC解码
            this.sampleCount = this.activity.aacDecoder.AACDecodeAudio(this.activity.pcmBuffer, this.audioLength, this.activity.audioBuffer);
            Log.i("Client", "audio_sample_count=" + this.sampleCount);

            // When any samples are decoded, only the decoded part of audioBuffer is written.
            if (this.sampleCount > 0) {
                this.activity.audioTrack.write(this.activity.audioBuffer, 0, this.sampleCount);
            }
        }
    }


}

// Stand-in for the device's AAC decoder: no codec here; each AAC frame it is given comes out as one frame of silence.
package com.hanahwa.aacdecoder;

import java.util.Arrays;

public class AacDecoder {
    /** An AAC frame holds 1024 samples a channel. */
    private static final int SAMPLES_PER_FRAME = 1024;

    private int channels;

    /** 0 once open. */
    public int AACDecoderOpen(int sampleRate, int channels) {
        this.channels = channels;
        return 0;
    }

    /** Writes one frame of 16-bit silence into out for a frame of input; returns the bytes written (0 for no input, or before open). */
    public int AACDecodeAudio(byte[] in, int inLength, byte[] out) {
        if (inLength <= 0 || channels == 0) {
            return 0;
        }
        int bytes = Math.min(out.length, SAMPLES_PER_FRAME * channels * 2);
        Arrays.fill(out, 0, bytes, (byte) 0);
        return bytes;
    }
}

/*
 * Runnable that waits one second and then starts the FullScreenActivity's decoder with its server
 * IP, default size, device id and video size; it does no audio setup.
 */
package com.syrotix.weixiamitv.live;

final class DelayedPlayerStart
        implements Runnable
{
    final FullScreenActivity activity;

    DelayedPlayerStart(FullScreenActivity fullScreenActivity)
    {
        this.activity = fullScreenActivity;
    }

    @Override
    public final void run()
    {
        try {
            // An interrupt only shortens the wait; the decoder is started regardless.
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        this.activity.decoder.start(this.activity.serverIp, this.activity.defaultSize, this.activity.liveDevId, this.activity.videoWidth, this.activity.videoHeight);
    }
}

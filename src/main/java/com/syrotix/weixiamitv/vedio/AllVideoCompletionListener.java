/*
 * Resets an AllVideoView when its player reaches the end of a video. If the view is still flagged
 * as loading, it clears that flag and replays. Otherwise it stops playback, marks the view
 * stopped, rewinds the player and seek bar to zero, restores the cover drawable and shows the play
 * icon.
 */
package com.syrotix.weixiamitv.vedio;

import android.view.View;

import com.syrotix.weixiamitv.R;

import io.vov.vitamio.MediaPlayer;

final class AllVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final AllVideoView view;

    AllVideoCompletionListener(AllVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            if (this.view.loading) {
                this.view.setLoading(Boolean.valueOf(false));
                this.view.replay();
                return;
            }
            this.view.stopPlayback();
            this.view.stopped = true;
            this.view.playIcon.setImageResource(R.drawable.play_overlay);
            this.view.videoView.seekTo(0L);
            this.view.seekBar.setProgress(0);
            this.view.videoView.setBackgroundDrawable(this.view.context.getResources().getDrawable(R.drawable.test));
            this.view.playIcon.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the end of a video in CommonVideoView. In local mode it leaves local mode and restarts
 * the same path from zero through restartPlayback. Otherwise it stops the player, sets needsReload
 * so the next overlay tap reloads videoPath, rewinds the player and seek bar, and shows the cover
 * and play overlay.
 */
package com.syrotix.weixiamitv.vedio;

import android.view.View;

import com.syrotix.weixiamitv.R;

import io.vov.vitamio.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    final CommonVideoView view;

    CompletionListener(CommonVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        try {

            // Leaving local mode before the restart brings back the control bar and overlay, and
            // the next completion takes the stop branch.
            if (this.view.localMode) {
                this.view.setLocalMode(Boolean.valueOf(false));
                this.view.restartPlayback();
            } else {
                this.view.stopPlayback();
                this.view.needsReload = true;
                this.view.playOverlay.setImageResource(R.drawable.play_overlay);
                this.view.videoView.seekTo(0L);
                this.view.seekBar.setProgress(0);
                this.view.videoView.setBackgroundDrawable(this.view.context.getResources().getDrawable(R.drawable.test));
                this.view.playOverlay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

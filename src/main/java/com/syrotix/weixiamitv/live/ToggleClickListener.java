package com.syrotix.weixiamitv.live;

import android.view.View;

/**
 * Ignores which view was clicked and always opens the share sheet (showShare).
 */
final class ToggleClickListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    ToggleClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        PlayLiveActivity.showShare(this.activity);
    }
}

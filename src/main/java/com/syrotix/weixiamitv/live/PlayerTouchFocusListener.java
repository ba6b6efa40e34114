/*
 * Touch listener that makes the comment panel focusable and gives it focus, hides the soft
 * keyboard, and returns false so the touch still reaches the view.
 */
package com.syrotix.weixiamitv.live;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchFocusListener
        implements View.OnTouchListener
{
    final PlayLiveActivity activity;

    PlayerTouchFocusListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final boolean onTouch (View view, MotionEvent motionEvent) {
        // Both focusable flags are set so requestFocus can succeed in touch mode.
        this.activity.commentPanel.setFocusable(true);
        this.activity.commentPanel.setFocusableInTouchMode(true);
        this.activity.commentPanel.requestFocus();
        PlayLiveActivity.hideSoftInput(this.activity);
        return false;
    }
}

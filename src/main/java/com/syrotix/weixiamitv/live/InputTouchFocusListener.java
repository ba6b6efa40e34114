package com.syrotix.weixiamitv.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * On any touch, moves focus to the comment panel and then hides the soft keyboard (hideSoftInput).
 */
final class InputTouchFocusListener
        implements View.OnTouchListener
{
    final PlayLiveActivity activity;

    InputTouchFocusListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        this.activity.commentPanel.setFocusable(true);
        this.activity.commentPanel.setFocusableInTouchMode(true);
        this.activity.commentPanel.requestFocus();
        PlayLiveActivity.hideSoftInput(this.activity);
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}

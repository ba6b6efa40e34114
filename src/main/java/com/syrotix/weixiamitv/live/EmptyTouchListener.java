/*
 * Touch listener that does nothing and returns false, so the touch is not consumed and normal
 * handling goes on.
 */
package com.syrotix.weixiamitv.live;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener
        implements View.OnTouchListener
{
    final PlayLiveActivity activity;

    EmptyTouchListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        return false;
    }
}

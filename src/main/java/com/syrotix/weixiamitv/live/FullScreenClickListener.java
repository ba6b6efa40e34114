/*
 * Click listener for FullScreenActivity whose switch on the view id has only a default branch, so
 * a click has no effect.
 */
package com.syrotix.weixiamitv.live;

import android.view.View;

final class FullScreenClickListener
        implements View.OnClickListener
{
    final FullScreenActivity activity;

    FullScreenClickListener(FullScreenActivity fullScreenActivity)
    {
        this.activity = fullScreenActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
        }
    }
}

/*
 * Click handler that calls activity.showMessage with empty text and code 1; SecondTabClickListener
 * passes 2.
 */
package com.syrotix.weixiamitv.live;

import android.view.View;

final class FirstTabClickListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    FirstTabClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showMessage("", 1);
    }
}

/*
 * Click handler that calls activity.showMessage with empty text and code 2; FirstTabClickListener
 * passes 1.
 */
package com.syrotix.weixiamitv.live;

import android.view.View;

final class SecondTabClickListener
        implements View.OnClickListener
{
    final PlayLiveActivity activity;

    SecondTabClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.showMessage("", 2);
    }
}

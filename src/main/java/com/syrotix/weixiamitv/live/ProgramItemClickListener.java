package com.syrotix.weixiamitv.live;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any item click only dismisses optionMenu. The position and id are not used.
 */
final class ProgramItemClickListener
        implements AdapterView.OnItemClickListener
{
    final PlayLiveActivity activity;

    ProgramItemClickListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.optionMenu.dismiss();
    }
}

/*
 * Focus listener that sets the send button's background to send_button_background on every focus
 * change; hasFocus is never read, so gaining and losing focus act alike.
 */
package com.syrotix.weixiamitv.live;

import android.view.View;

import com.syrotix.weixiamitv.R;

final class InputFocusChangeListener
        implements View.OnFocusChangeListener
{
    final PlayLiveActivity activity;

    InputFocusChangeListener(PlayLiveActivity playLiveActivity)
    {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.activity.sendButton.setBackgroundResource(R.drawable.send_button_background);
    }
}

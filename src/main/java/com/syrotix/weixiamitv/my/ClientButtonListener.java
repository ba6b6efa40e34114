/*
 * Dispatches ClientActivity's button taps by view id. Back stops the decoder and then finishes the
 * activity. The share button opens the share flow, mute toggles audio, and the share label
 * increments the number it shows. Every listener action reads and writes the activity's own
 * fields, and ids not listed are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.graphics.Color;
import android.view.View;

import com.syrotix.weixiamitv.R;

/**
 * Click handling for ClientActivity. Each camera title paints its own text yellow and the other
 * three white, then posts its message code.
 */
final class ClientButtonListener implements View.OnClickListener {

    private final ClientActivity activity;

    ClientButtonListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tmp;
        switch (view.getId()) {
            case R.id.button_back2:
                // The decoder is stopped before finish(), so decoding ends before the activity
                // begins closing.
                activity.decoder.stop();
                activity.finish();
                break;
            // The four camera titles post codes 6 to 9 in order, each with empty text.
            case R.id.status_text:
                activity.statusText.setTextColor(Color.YELLOW);
                activity.shareTitleText.setTextColor(Color.WHITE);
                activity.shareNameText.setTextColor(Color.WHITE);
                activity.shareTimeText.setTextColor(Color.WHITE);
                activity.postMessage("", 6);
                break;
            case R.id.video_title:
                activity.statusText.setTextColor(Color.WHITE);
                activity.shareTitleText.setTextColor(Color.YELLOW);
                activity.shareNameText.setTextColor(Color.WHITE);
                activity.shareTimeText.setTextColor(Color.WHITE);
                activity.postMessage("", 7);
                break;
            case R.id.video_share_name:
                activity.statusText.setTextColor(Color.WHITE);
                activity.shareTitleText.setTextColor(Color.WHITE);
                activity.shareNameText.setTextColor(Color.YELLOW);
                activity.shareTimeText.setTextColor(Color.WHITE);
                activity.postMessage("", 8);
                break;
            case R.id.video_share_time:
                activity.statusText.setTextColor(Color.WHITE);
                activity.shareTitleText.setTextColor(Color.WHITE);
                activity.shareNameText.setTextColor(Color.WHITE);
                activity.shareTimeText.setTextColor(Color.YELLOW);
                activity.postMessage("", 9);
                break;
            case R.id.video_review_share_btn:
                ClientActivity.showShare(activity);
                break;
            case R.id.button_mute:
                activity.toggleAudio();
                break;
            case R.id.video_review_share_txt:
                // The label must hold a decimal integer, for example "12", which becomes "13".
                // Empty or non-numeric text makes parseInt throw NumberFormatException.
                tmp = activity.shareLabelText.getText().toString();
                int i1 = Integer.parseInt(tmp);
                i1++;
                tmp = String.valueOf(i1);
                activity.shareLabelText.setText(tmp);
                break;
        }
    }
}

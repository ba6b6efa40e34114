/*
 * Starts PlayLiveActivity through LiveActivity.currentActivity with the item's resid1, class id
 * and live device id, and "istrue" set to the string "1". Before that, a non-empty jump type
 * replaces the global AppGlobals.jumpType. It differs from PlayLiveFalseClickListener only in that
 * value.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.live.PlayLiveActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class PlayLiveTrueClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    PlayLiveTrueClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }

        Intent intent = new Intent(this.adapter.context, PlayLiveActivity.class);
        intent.putExtra("resid", this.item.getResid1());
        intent.putExtra("classcode", this.item.getClassid());
        intent.putExtra("livedevid", this.item.getLivedevid());
        intent.putExtra("istrue", "1");
        LiveActivity.currentActivity.startActivity(intent);
    }
}

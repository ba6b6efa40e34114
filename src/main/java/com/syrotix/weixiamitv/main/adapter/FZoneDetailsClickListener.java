/*
 * On click, starts FZoneDetailsActivity through ZZFZONEActivity.instance with the item's name21 as
 * "resid" and its live title as "title". The static instance must be non-null when the click
 * happens.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.FZoneDetailsActivity;
import com.syrotix.weixiamitv.main.ZZFZONEActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class FZoneDetailsClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    FZoneDetailsClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context,
                FZoneDetailsActivity.class);
        intent.putExtra("resid", this.item.getName21());
        intent.putExtra("title", this.item.getLiveTitle());
        // The global jump type is replaced only when this item has a non-empty one. Otherwise
        // whatever an earlier click stored stays.
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }
        ZZFZONEActivity.instance.startActivity(intent);
    }
}

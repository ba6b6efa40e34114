/*
 * Routes a click on an item to the adapter by jump type. "4" and "5" go to openItem, and anything
 * else, null included, goes to startVideoPlayer with mode 1.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class ItemPrimaryClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    ItemPrimaryClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        // The global is set before either branch runs, so both paths see this item's jump type.
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }

        if (this.item.getJumpType() != null
                && (this.item.getJumpType().equals("4") || this.item
                .getJumpType().equals("5"))) {
            this.adapter.openItem(this.item);
        } else {
            if (this.item.getJumpType() != null) {
                this.item.getJumpType().equals("6");
            }
            // Mode 1 separates this path from ItemSecondaryClickListener, which passes 2 for the
            // same kind of item.
            this.adapter.startVideoPlayer(this.item, 1);
        }
    }
}

/*
 * Opens ZZTVDetailActivity through LiveActivity.currentActivity with the item's resid1, class id
 * and live device id, and its live title under "zan". A "type" extra of "1", "2" or "3" is added
 * only when resname1 equals one of three fixed names. Any other name leaves "type" unset.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.live.ZZTVDetailActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class ZZTVDetailClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    ZZTVDetailClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }
        Intent intent = new Intent(this.adapter.context,
                ZZTVDetailActivity.class);
        intent.putExtra("resid", this.item.getResid1());
        intent.putExtra("classcode", this.item.getClassid());
        intent.putExtra("livedevid", this.item.getLivedevid());
        intent.putExtra("zan", this.item.getLiveTitle());
        // resname1 is dereferenced without a null check, so it must be non-null here, unlike the
        // jump type above. The branches are checked in order and only the first match sets "type".
        if (this.item.getResname1().equals("ZZTV-1")) {
            intent.putExtra("type", "1");
        } else if (this.item.getResname1().equals("漳州城市-1")) {
            intent.putExtra("type", "2");
        } else if (this.item.getResname1().equals("漳州城市-2")) {
            intent.putExtra("type", "3");
        }
        intent.putExtra("livedevid", this.item.getLivedevid());
        LiveActivity.currentActivity.startActivity(intent);
    }
}

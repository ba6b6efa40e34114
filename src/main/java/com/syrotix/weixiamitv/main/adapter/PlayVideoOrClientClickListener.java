/*
 * Same dispatch as the Alt variant but with the first-slot fields. viewMode 1 opens
 * PlayVideoNewActivity with resid1 and the class id via SlideMenuNewactivity.instance. viewMode 2
 * opens ClientActivity with resname1 as "userid" via LiveActivity.currentActivity. Any other mode
 * launches nothing.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.main.SlideMenuNewactivity;
import com.syrotix.weixiamitv.my.ClientActivity;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class PlayVideoOrClientClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    PlayVideoOrClientClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }
        // The mode is taken from the adapter on every click, so all listeners of that adapter
        // follow its current value.
        if (this.adapter.viewMode == 1) {
            Intent intent = new Intent(this.adapter.context,
                    PlayVideoNewActivity.class);
            intent.putExtra("resid", this.item.getResid1());
            intent.putExtra("classcode", this.item.getClassid());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SlideMenuNewactivity.instance.startActivity(intent);
        } else if (this.adapter.viewMode == 2) {
            Intent intent = new Intent(this.adapter.context,
                    ClientActivity.class);
            intent.putExtra("userid", this.item.getResname1());

            LiveActivity.currentActivity.startActivity(intent);
        }
    }
}

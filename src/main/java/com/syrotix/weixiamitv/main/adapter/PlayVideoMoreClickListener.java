/*
 * Starts PlayVideoNewActivity from SlideMenuNewactivity.instance with resid1 and the class id, and
 * flags it single-top. A non-empty jump type is first written to AppGlobals. Its intent matches
 * PlayVideoClickListener's.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.main.SlideMenuNewactivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

final class PlayVideoMoreClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final SlideContentVo item;

    PlayVideoMoreClickListener(VideoListAdapter adapter, SlideContentVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent(this.adapter.context,
                PlayVideoNewActivity.class);
        intent.putExtra("resid", this.item.getResid1());
        intent.putExtra("classcode", this.item.getClassid());
        // Single-top means an open player at the top of the task is reused and gets this intent in
        // onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (this.item.getJumpType() != null && !this.item.getJumpType().equals("")) {
            AppGlobals.jumpType = this.item.getJumpType();
        }
        SlideMenuNewactivity.instance.startActivity(intent);
    }
}

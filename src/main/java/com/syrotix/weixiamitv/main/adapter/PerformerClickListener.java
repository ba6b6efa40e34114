/*
 * Opens YCSPPerformerActivity for the CommentItem that a HomeAdapter type 6 row was bound to,
 * passing its resource id and name as the "resid" and "resname" extras.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.main.YCSPPerformerActivity;
import com.syrotix.weixiamitv.main.YCSPVideoActivity;
import com.syrotix.weixiamitv.view.item.CommentItem;

final class PerformerClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private final CommentItem performer;

    PerformerClickListener(HomeAdapter adapter, CommentItem performer) {
        this.adapter = adapter;
        this.performer = performer;
    }

    /**
     * The Intent is built with the adapter's context, but a different object starts it.
     */
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, YCSPPerformerActivity.class);
        intent.putExtra("resid", performer.getResId());
        intent.putExtra("resname", performer.getResName());
        // Started through YCSPVideoActivity.instance, which must be non-null when the button is
        // tapped.
        YCSPVideoActivity.instance.startActivity(intent);
    }
}

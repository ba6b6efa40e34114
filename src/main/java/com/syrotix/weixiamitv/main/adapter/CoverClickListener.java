/*
 * Handles a tap on a type 1 row's thumbnail in HomeAdapter by calling ItemSelectListener with the
 * thumbnail's view id and the fixed text "1".
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class CoverClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private final ImageView coverView;
    private final ViewGroup parentGroup;
    private final int index;
    private final int itemId;

    CoverClickListener(HomeAdapter adapter, ImageView coverView, ViewGroup parentGroup, int index, int itemId) {
        this.adapter = adapter;
        this.coverView = coverView;
        this.parentGroup = parentGroup;
        this.index = index;
        this.itemId = itemId;
    }

    /**
     * Only the view id reaches the callback, and it is equal across rows, so the callback cannot
     * tell which row was tapped.
     */
    public final void onClick(View v) {
        adapter.itemSelectListener.onItemSelected(itemId, "1");

    }
}

/*
 * Handles a tap on a type 1 row's summary text in HomeAdapter by calling ItemClickListener with
 * the text view's id and the fixed string "1".
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class TitleClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private final TextView titleView;
    private final ViewGroup parentGroup;
    private final int index;
    private final int itemId;

    TitleClickListener(HomeAdapter adapter, TextView titleView, ViewGroup parentGroup, int index, int itemId) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.parentGroup = parentGroup;
        this.index = index;
        this.itemId = itemId;
    }

    public final void onClick(View v) {
        // Only the view id reaches the callback, and it is equal across rows.
        adapter.itemClickListener.onItemClick(itemId, "1");

    }
}

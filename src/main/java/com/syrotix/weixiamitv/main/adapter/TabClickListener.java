/*
 * Marks the tapped tab as selected in its TabButtonAdapter and refreshes the strip so the
 * highlight moves. It then reports the index and the ChildItem's name to the SelectListener if one
 * is set.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

import com.syrotix.weixiamitv.view.item.ChildItem;

final class TabClickListener implements View.OnClickListener {
    final TabButtonAdapter adapter;
    private final int position;
    private final int itemId;

    TabClickListener(TabButtonAdapter adapter, int position, int itemId) {
        this.adapter = adapter;
        this.position = position;
        this.itemId = itemId;
    }

    public final void onClick(View v) {
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onSelected(itemId, ((ChildItem) adapter.items.get(position)).getName());
        }
    }
}

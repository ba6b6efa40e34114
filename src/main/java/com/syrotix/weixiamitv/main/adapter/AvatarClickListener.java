/*
 * Forwards a tap on an avatar image to the owning AvatarAdapter's ChildClickListener, with the row
 * position and view id captured when the row was bound.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
    final AvatarAdapter adapter;
    private final int position;
    private final int itemId;

    AvatarClickListener(AvatarAdapter adapter, int position, int itemId) {
        this.adapter = adapter;
        this.position = position;
        this.itemId = itemId;
    }
    public final void onClick(View v) {
        adapter.clickListener.onChildClick(v, position, itemId);

    }
}

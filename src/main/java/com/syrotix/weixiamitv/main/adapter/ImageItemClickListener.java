/*
 * Reports a tap on an ImageTextAdapter row's image to the adapter's OnItemActionListener, with the
 * row position, the image view's id and the item's resid, all captured when the row was bound.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageItemClickListener implements View.OnClickListener {
    final ImageTextAdapter adapter;
    private final ImageView imageView;
    private final ViewGroup parentGroup;
    private final int index;
    private final int itemId;
    /**
     * Holds the value from getResid, not the preview image URL.
     */
    private final String url;

    ImageItemClickListener(ImageTextAdapter adapter, ImageView imageView, ViewGroup parentGroup, int index, int itemId, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.parentGroup = parentGroup;
        this.index = index;
        this.itemId = itemId;
        this.url = url;
    }

    public final void onClick(View v) {

        adapter.listener.onItemAction(index, itemId, url);

    }
}

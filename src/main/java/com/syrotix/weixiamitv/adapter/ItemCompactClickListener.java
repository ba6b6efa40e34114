/*
 * Click handler created by ItemCompactAdapter on each bind, holding that cell's position, image
 * view id and resid as they were at bind time. A tap forwards those three values to the adapter's
 * OnItemActionListener, with the position in the action argument.
 */
package com.syrotix.weixiamitv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ItemCompactClickListener implements View.OnClickListener {
    ItemCompactClickListener(ItemCompactAdapter adapter, ImageView imageView, ViewGroup parent, int position, int viewId, String label) {
        this.adapter = adapter;
        this.imageView = imageView;
		this.parent = parent;
		this.position = position;
		this.viewId = viewId;
		this.label = label;
    }

    @Override
    public void onClick(View v) {
        final ItemCompactAdapter adapter2 = this.adapter;
        final ImageView imageView = this.imageView;
		final ViewGroup parent = this.parent;
		final int position = this.position;
		final int viewId = this.viewId;
		final String label = this.label;
		// The listener is looked up on the adapter at tap time, so a null listener fails only when
		// the image is tapped.
		adapter2.listener.onItemAction(position, viewId, label);
    }
    
    final ItemCompactAdapter adapter;
    private final ImageView imageView;
	private final ViewGroup parent;
	private final int position;
	private final int viewId;
	private final String label;
}

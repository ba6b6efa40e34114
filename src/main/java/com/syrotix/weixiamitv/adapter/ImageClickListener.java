/*
 * Click handler built fresh on each bind, holding the values captured for one cell at that moment.
 * On a tap it passes the captured position as the action, the image view's id and the resid label
 * to the owning adapter's listener.
 */
package com.syrotix.weixiamitv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageClickListener implements View.OnClickListener {
    ImageClickListener(GridImageAdapter adapter, ImageView imageView, ViewGroup parent, int position, int viewId, String label) {
        this.adapter = adapter;
        this.imageView = imageView;
		this.parent = parent;
		this.position = position;
		this.viewId = viewId;
		this.label = label;
    }

    @Override
    public void onClick(View v) {
        final GridImageAdapter adapter2 = this.adapter;
        final ImageView imageView = this.imageView;
		final ViewGroup parent = this.parent;
		final int position = this.position;
		final int viewId = this.viewId;
		final String label = this.label;
		// The adapter's listener field is read at tap time, not at construction, so a null
		// listener fails only when the image is actually tapped.
		adapter2.listener.onItemAction(position, viewId, label);
    }
    
    final GridImageAdapter adapter;
    private final ImageView imageView;
	private final ViewGroup parent;
	private final int position;
	private final int viewId;
	private final String label;
}

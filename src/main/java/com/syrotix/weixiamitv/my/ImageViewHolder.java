/*
 * Caches a grid cell's ImageView in its view tag for reuse by ImageGridAdapter.getView.
 */
package com.syrotix.weixiamitv.my;

import android.widget.ImageView;

public final class ImageViewHolder {

	final ImageGridAdapter adapter;

	public ImageViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView imageView;
}

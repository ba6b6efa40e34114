/*
 * Holds one grid cell's image and title views, kept in the view's tag for reuse.
 */
package com.syrotix.weixiamitv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder{
	ImageView image;
	TextView title;
	final GridImageAdapter adapter;
	
	ImageViewHolder(GridImageAdapter adapter) {
		this.adapter = adapter;
	}
	
}

/*
 * Caches one detail cell's badge layout, image, three text views and flag layout, stored in the
 * view's tag for reuse.
 */
package com.syrotix.weixiamitv.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemDetailViewHolder{
	LinearLayout badgeLayout;
	ImageView image;
	TextView titleText,infoText,subtitle;
	LinearLayout flagLayout;
	final ItemDetailAdapter adapter;
	
	ItemDetailViewHolder(ItemDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
}

/*
 * Caches one cell's image, three text views and flag layout so a recycled view is rebound without
 * repeated child lookups.
 */
package com.syrotix.weixiamitv.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemCompactViewHolder{
	ImageView image;
	TextView titleText,infoText,subtitle;
	LinearLayout flagLayout;
	final ItemCompactAdapter adapter;
	
	ItemCompactViewHolder(ItemCompactAdapter adapter) {
		this.adapter = adapter;
	}
	
}

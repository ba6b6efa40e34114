/*
 * Caches a program row's image and two text views, stored as the row's tag.
 */
package com.syrotix.weixiamitv.live;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
	{
		ImageView image;
		TextView subtitle;
		TextView title;

	}

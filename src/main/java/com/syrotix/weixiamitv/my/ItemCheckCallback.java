/*
 * Receives the media item whose check box changed, after its selected flag is set.
 */
package com.syrotix.weixiamitv.my;

public abstract interface ItemCheckCallback {
	  public abstract void onItemChecked(MediaItem item);
	}

/*
 * Keeps a row's media item and the adapter callback in step with its check box: each change sets
 * the item's selected flag, then reports the item to the adapter's listener.
 */
package com.syrotix.weixiamitv.my;

import android.widget.CompoundButton;

final class AdapterCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CheckableListAdapter adapter;
	// the item of the row this check box belongs to
	private final MediaItem item;

	AdapterCheckListener(CheckableListAdapter checkableListAdapter, MediaItem mediaItem) {
		this.adapter = checkableListAdapter;
		this.item = mediaItem;
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (isChecked) {
			this.item.setSelected(true);
		} else {
			this.item.setSelected(false);
		}
		// The flag is already written here, so the callback sees the new state; setCheckedListener
		// must have been called before any box changes.
		this.adapter.listener.onItemChecked(this.item);
	}
}

package com.syrotix.weixiamitv.my;

import android.widget.CompoundButton;

final class AdapterCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CheckableListAdapter adapter;
	// the item of the row this check box belongs to
	private final MediaItem item;

	AdapterCheckListener(CheckableListAdapter paramCheckableListAdapter, MediaItem paramMediaItem) {
		this.adapter = paramCheckableListAdapter;
		this.item = paramMediaItem;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
		if (paramBoolean) {
			this.item.setSelected(true);
		} else {
			this.item.setSelected(false);
		}
		this.adapter.listener.onItemChecked(this.item);
	}
}

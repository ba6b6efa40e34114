/*
 * Handles taps on the publishing grid, where the cell after the last bitmap is the add cell.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotix.weixiamitv.checkpic.PhotoActivity;
import com.syrotix.weixiamitv.checkpic.CheckPicStore;

final class PublishedItemClickListener implements AdapterView.OnItemClickListener {

	final PublishedActivity activity;

	PublishedItemClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The add cell opens the picture-choice popup anchored to the grid. Any other cell opens
		// PhotoActivity with its position as "ID", an index into CheckPicStore.bitmaps.
		if (position == CheckPicStore.bitmaps.size()) {
			new PhotoPickPopupWindow(this.activity, this.activity, this.activity.imageGrid);
		} else {
			Intent intent = new Intent(this.activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			this.activity.startActivity(intent);
		}
	}
}

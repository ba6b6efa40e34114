/*
 * Enters edit mode on the play-records screen. It clears any selection, sets each record's
 * favorite flag to true and refreshes the list.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.widget.Toast;

final class PlayRecordsEditClickListener implements View.OnClickListener {

	final PlayRecordsActivity activity;

	PlayRecordsEditClickListener(PlayRecordsActivity activity) {
		this.activity =activity;
	}

	@Override
	public final void onClick(View view) {
		// Without an adapter there is nothing to edit, so a toast is shown instead.
		if (null != this.activity.recordAdapter) {
			this.activity.showEditPanel();
			PlayRecordsActivity.editMode = true;
			this.activity.selectedRecords.clear();
			for (MediaItem mediaItem : this.activity.recordData) {
				mediaItem.setFavorite(PlayRecordsActivity.editMode);
			}
			this.activity.recordAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "当前无播放记录",
					Toast.LENGTH_SHORT).show();
		}
	}
}

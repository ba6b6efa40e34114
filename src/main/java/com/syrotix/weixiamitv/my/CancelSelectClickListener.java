/*
 * Leaves play-record edit mode: clears the selection, resets each record's selected and favorite
 * flags, refreshes the list and hides the edit panel.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;

final class CancelSelectClickListener implements View.OnClickListener {

	final PlayRecordsActivity activity;

	CancelSelectClickListener(PlayRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Outside edit mode a click does nothing.
		if (PlayRecordsActivity.editMode) {
			this.activity.selectedRecords.clear();
			for (MediaItem playRecord : this.activity.recordData) {
				playRecord.setSelected(false);
				playRecord.setFavorite(false);
			}
			this.activity.recordAdapter.notifyDataSetChanged();
			PlayRecordsActivity.editMode = false;
			this.activity.hideEditPanel();
		}
	}
}

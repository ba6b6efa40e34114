/*
 * Leaves edit mode by clearing selectedList, resetting selected and favorite on every record,
 * refreshing the adapter and hiding the edit layout. Outside edit mode a click does nothing.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;

final class UploadRecordsCancelListener implements OnClickListener {
	final UploadRecordsActivity activity;

	UploadRecordsCancelListener(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.editMode) {
			activity.selectedList.clear();
			for (MediaItem mediaItem : activity.recordList) {
				mediaItem.setSelected(false);
				// Entering edit mode sets favorite to true on every item, so it is reset here.
				mediaItem.setFavorite(false);
			}
			activity.adapter.notifyDataSetChanged();

			activity.editMode = false;
			UploadRecordsActivity.hideEditLayout(activity);
		}
	}
}

/*
 * In edit mode, toggles the selected flag of the clicked record, refreshes the adapter and logs
 * the size of selectedList. Outside edit mode, clicks are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class UploadRecordsItemClickListener implements
		OnItemClickListener {
	final UploadRecordsActivity activity;

	UploadRecordsItemClickListener(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 显示选中状态
		if (activity.editMode) {
			// position indexes recordList directly, so the adapter must list recordList in the
			// same order.
			MediaItem mediaItem = activity.recordList.get(position);

			if (mediaItem.isSelected()) {
				mediaItem.setSelected(false);
			} else {
				mediaItem.setSelected(true);
			}
			activity.adapter.notifyDataSetChanged();

			Log.d("select", Integer.toString(activity.selectedList.size())); //$NON-NLS-1$
		}
	}
}

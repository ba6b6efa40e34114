/*
 * Enters edit mode only when an adapter exists: it shows the edit layout, sets editMode, empties
 * selectedList, sets favorite to true on every record and refreshes the adapter. With no adapter
 * it shows a no-records toast.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class UploadRecordsEditListener implements OnClickListener {
	final UploadRecordsActivity activity;

	UploadRecordsEditListener(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		// 如果没有数据，不进入编辑模式
		if (activity.adapter != null) {
			UploadRecordsActivity.showEditLayout(activity);
			activity.editMode = true;

			activity.selectedList.clear();
			for (MediaItem mediaItem : activity.recordList) {
				mediaItem.setFavorite(activity.editMode);
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity.getApplicationContext(), "当前无上传记录",
					Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Applies background results to the records screen. arg1 = 1 turns cachedRecords into MediaItem
 * rows appended to recordList and refreshes the adapter, and arg1 = 2 starts the server delete and
 * leaves edit mode. Other values, such as the 3 the load thread sends on failure, are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class UploadRecordsHandler extends Handler {
	final UploadRecordsActivity activity;

	UploadRecordsHandler(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			for (int i = 0; i < activity.cachedRecords.size(); i++) {
				MediaItem record = new MediaItem();
				record.setSortOrder(i);
				record.setCover(activity.cachedRecords.get(i).resDetail);
				record.setUrl(activity.cachedRecords.get(i).preImgUrl);
				// The title carries resId and the cover carries resDetail; the delete thread later
				// sends getTitle as resid.
				record.setTitle(activity.cachedRecords.get(i).resId);
				record.setSelected(false);
				record.setFavorite(activity.editMode);

				activity.recordList.add(record);
			}

			activity.refreshAdapter();
			break;
		case 2:
			new UploadRecordsDeleteThread(activity).start();

			// 编辑状态处理
			if (activity.editMode) {
				activity.selectedList.clear();
				for (MediaItem mediaItem : activity.recordList) {
					mediaItem.setSelected(false);
					mediaItem.setFavorite(false);
				}
				activity.adapter.notifyDataSetChanged();

				activity.editMode = false;
				UploadRecordsActivity.hideEditLayout(activity);
			}
			activity.selectedList.clear();
			break;
		default:
			break;
		}
	}
}

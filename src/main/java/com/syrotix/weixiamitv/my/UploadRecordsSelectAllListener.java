/*
 * Toggles between selecting and deselecting every record, using the button's own label as the
 * state. 全选 selects all and adds them to selectedList, 取消全选 removes them, and each branch swaps
 * the label. Any other label makes a click do nothing.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

final class UploadRecordsSelectAllListener implements OnClickListener {
	final UploadRecordsActivity activity;
	private final Button button;

	UploadRecordsSelectAllListener(UploadRecordsActivity uploadRecordsActivity,
			Button button) {
		activity = uploadRecordsActivity;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		if ("全选".equals(button.getText().toString())) {
			for (MediaItem mediaItem : activity.recordList) {
				if (!mediaItem.isSelected()) {
					mediaItem.setSelected(true);
					// The contains check keeps selectedList free of duplicates when some items
					// were already in it.
					if (!activity.selectedList.contains(mediaItem)) {
						activity.selectedList.add(mediaItem);
					}
				}
			}

			activity.adapter.notifyDataSetChanged();
			button.setText("取消全选");
		} else if ("取消全选".equals(button.getText().toString())) {
			for (MediaItem mediaItem : activity.recordList) {
				mediaItem.setSelected(false);
				if (activity.selectedList.contains(mediaItem)) {
					activity.selectedList.remove(mediaItem);
				}
			}
			activity.adapter.notifyDataSetChanged();
			button.setText("全选");
		}

	}
}

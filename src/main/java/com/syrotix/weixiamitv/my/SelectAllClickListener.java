/*
 * Toggles select-all on the play-records list. It chooses the action from the button's current
 * text and switches that text afterwards; any other text does nothing.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.widget.Button;

final class SelectAllClickListener implements View.OnClickListener {

	final PlayRecordsActivity activity;

	private final Button selectAllButton;

	SelectAllClickListener(PlayRecordsActivity activity,
			Button button) {
		this.activity = activity;
		this.selectAllButton = button;
	}

	@Override
	public final void onClick(View view) {
		if ("全选".equals(this.selectAllButton.getText().toString())) {
			for (MediaItem playRecord : this.activity.recordData) {
				// Only records not yet flagged are flagged and added, and contains keeps
				// duplicates out of selectedRecords. For example, with A flagged and B and C not,
				// only B and C are flagged and added.
				if (!playRecord.isSelected()) {
					playRecord.setSelected(true);
					if (!this.activity.selectedRecords.contains(playRecord)) {
						this.activity.selectedRecords.add(playRecord);
					}
				}
			}
			this.activity.recordAdapter.notifyDataSetChanged();
			this.selectAllButton.setText("取消全选");
		} else if ("取消全选"
				.equals(this.selectAllButton.getText().toString())) {
			// Every record is unflagged, and any that are in selectedRecords are removed from it.
			for (MediaItem playRecord : this.activity.recordData) {
				playRecord.setSelected(false);
				if (this.activity.selectedRecords.contains(playRecord)) {
					this.activity.selectedRecords.remove(playRecord);
				}
			}
			this.activity.recordAdapter.notifyDataSetChanged();
			this.selectAllButton.setText("全选");
		}
	}
}

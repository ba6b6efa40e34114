/*
 * Runs on the play-records activity's handler. arg1 = 1 turns the loaded recordItems into
 * MediaItem rows appended to recordData and sets up the adapter. arg1 = 2 starts the server delete
 * and leaves edit mode. Other values, such as the 3 sent on a load failure, are ignored.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;

final class PlayRecordsHandler extends Handler {

	final PlayRecordsActivity activity;

	PlayRecordsHandler(PlayRecordsActivity playRecordsActivity) {
		this.activity = playRecordsActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			for (int i = 0; i < this.activity.recordItems.size(); i++) {
				MediaItem item = new MediaItem();
				item.setSortOrder(i);
				// resName goes into cover and resId into title; DeleteRecordsThread later sends
				// the title as resid.
				item.setCover(this.activity.recordItems.get(i).resName);
				item.setUrl(this.activity.recordItems.get(i).previewImageUrl);
				item.setDescription(this.activity.recordItems.get(i).description);
				item.setTitle(this.activity.recordItems.get(i).resId);
				item.setSelected(false);
				item.setFavorite(PlayRecordsActivity.editMode);
				this.activity.recordData.add(item);
			}
			this.activity.setupAdapter();
			break;

		case 2:
			// The thread copies selectedRecords when constructed, so it must be created before the
			// clears below.
			new DeleteRecordsThread(this.activity).start();
			if (PlayRecordsActivity.editMode) {
				this.activity.selectedRecords.clear();
				for (MediaItem mediaItem : this.activity.recordData) {
					mediaItem.setSelected(false);
					mediaItem.setFavorite(false);
				}
				this.activity.recordAdapter.notifyDataSetChanged();
				PlayRecordsActivity.editMode = false;
				this.activity.hideEditPanel();
			}
			this.activity.selectedRecords.clear();
			break;
		}
	}
}

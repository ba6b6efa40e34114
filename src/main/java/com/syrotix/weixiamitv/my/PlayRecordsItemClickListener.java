package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syrotix.weixiamitv.main.PlayVideoNewActivity;

/**
 * Handles taps on a play record. In edit mode it flips the record's selected flag; otherwise it
 * opens PlayVideoNewActivity for that record.
 */
final class PlayRecordsItemClickListener implements AdapterView.OnItemClickListener {

	final PlayRecordsActivity activity;

	PlayRecordsItemClickListener(PlayRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (PlayRecordsActivity.editMode) {
			MediaItem recordItem = this.activity.recordData.get(position);
			// Only the flag changes here; selectedRecords is left as it is, and its size is just
			// logged.
			if (recordItem.isSelected()) {
				recordItem.setSelected(false);
			} else {
				recordItem.setSelected(true);
			}
			this.activity.recordAdapter.notifyDataSetChanged();
			Log.d("select", this.activity.selectedRecords.size() + "");
		} else {
			Intent detailsIntent = new Intent(this.activity, PlayVideoNewActivity.class);
			// position indexes recordItems, from which recordData was built in the same order.
			detailsIntent.putExtra("resid", this.activity.recordItems.get(position).resId);
			this.activity.startActivity(detailsIntent);
		}
	}
}

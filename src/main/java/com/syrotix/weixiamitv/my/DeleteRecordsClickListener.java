/*
 * Removes the chosen play records from the local list at once, then posts arg1 = 2.
 * PlayRecordsHandler handles that value by starting the server-side delete and leaving edit mode.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class DeleteRecordsClickListener implements View.OnClickListener {

	final PlayRecordsActivity activity;

	DeleteRecordsClickListener(PlayRecordsActivity recordsActivity) {
		this.activity = recordsActivity;
	}

	@Override
	public final void onClick(View view) {
		// A null or empty selection only shows a short toast.
		if (null == this.activity.selectedRecords
				|| this.activity.selectedRecords.size() <= 0) {
			Toast.makeText(this.activity, "请选择条目", Toast.LENGTH_SHORT).show();
		} else {
			this.activity.recordData.removeAll(this.activity.selectedRecords);
			this.activity.recordAdapter.notifyDataSetChanged();
			Message message = new Message();
			message.arg1 = 2;
			this.activity.handler.sendMessage(message);
		}
	}
}

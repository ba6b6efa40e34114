/*
 * Removes the items in selectedList from recordList and refreshes the list at once, then sends
 * arg1 = 2 so the handler deletes them on the server and leaves edit mode. selectedList is left
 * intact here because the delete thread copies it when the handler runs. With no selection, a
 * toast is shown.
 */
package com.syrotix.weixiamitv.my;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class UploadRecordsDeleteListener implements OnClickListener {
	final UploadRecordsActivity activity;

	UploadRecordsDeleteListener(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.selectedList != null && activity.selectedList.size() > 0) {

			activity.recordList.removeAll(activity.selectedList);
			activity.adapter.notifyDataSetChanged();

			Message msg = new Message();
			msg.arg1 = 2;
			activity.handler.sendMessage(msg);
			
		} else
			Toast.makeText(activity, "请选择条目", Toast.LENGTH_SHORT).show();
	}
}

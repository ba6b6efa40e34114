/*
 * Finishes UploadRecordsActivity on click, without first leaving edit mode or clearing selections.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;

final class UploadRecordsBackListener implements OnClickListener {
	final UploadRecordsActivity activity;

	UploadRecordsBackListener(UploadRecordsActivity uploadRecordsActivity) {
		activity = uploadRecordsActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}

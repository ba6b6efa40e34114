/*
 * Closes the play-records screen by finishing the activity; no list, selection or edit-mode state
 * is touched.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;

final class PlayRecordsBackClickListener implements View.OnClickListener {
	final PlayRecordsActivity activity;

	PlayRecordsBackClickListener(PlayRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}

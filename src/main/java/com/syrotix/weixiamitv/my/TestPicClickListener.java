/*
 * Launches TestPicActivity using the popup's activity field as context, then dismisses the
 * PhotoPickPopupWindow so that it does not stay open over the new screen.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syrotix.weixiamitv.checkpic.TestPicActivity;

final class TestPicClickListener implements OnClickListener {
	final PhotoPickPopupWindow dialog;

	TestPicClickListener(PhotoPickPopupWindow photoPickPopupWindow) {
		dialog = photoPickPopupWindow;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(dialog.activity,
				TestPicActivity.class);
		dialog.activity.startActivity(intent);

		dialog.dismiss();
	}
}

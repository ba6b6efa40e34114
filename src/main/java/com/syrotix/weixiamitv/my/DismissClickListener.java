/*
 * Click listener that closes the PhotoPickPopupWindow it was built with, whichever view was
 * clicked.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissClickListener implements OnClickListener {
	final PhotoPickPopupWindow dialog;

	DismissClickListener(PhotoPickPopupWindow photoPickPopupWindow) {
		dialog = photoPickPopupWindow;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * On click, asks the publishing screen to take a photo, then dismisses the popup that holds the
 * button.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;

final class PhotoPopupFirstClickListener implements View.OnClickListener {

	final PhotoPickPopupWindow popup;
	
	PhotoPopupFirstClickListener(PhotoPickPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		this.popup.activity.takePhoto();
		this.popup.dismiss();
	}
}

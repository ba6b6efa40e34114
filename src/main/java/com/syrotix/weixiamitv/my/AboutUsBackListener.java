/*
 * Click listener that finishes the AboutUsActivity passed to its constructor, closing that screen.
 */
package com.syrotix.weixiamitv.my;

import android.view.View;

final class AboutUsBackListener implements View.OnClickListener {
	final AboutUsActivity activity;
	AboutUsBackListener(AboutUsActivity a) {
		activity=a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

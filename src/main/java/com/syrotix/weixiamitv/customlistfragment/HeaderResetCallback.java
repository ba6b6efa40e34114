/*
 * Resets the pull header to its idle look when called: the spinner is hidden, the arrow animation
 * is cleared, the arrow image is set to R.drawable.error and the pull prompt text comes back. It
 * writes the list view's package-private header fields directly.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.view.View;

import com.syrotix.weixiamitv.R;

final class HeaderResetCallback implements HeaderResetListener {
	final CustomListView listView;

	HeaderResetCallback(CustomListView listView) {
		this.listView = listView;
	}

	public final void onHeaderReset() {
		this.listView.headerProgress.setVisibility(View.GONE);
		this.listView.arrowImage.clearAnimation();			
		this.listView.arrowImage.setImageResource(R.drawable.error);
		this.listView.headerText.setText(R.string.cpb_pull_to_refresh);
	}
}

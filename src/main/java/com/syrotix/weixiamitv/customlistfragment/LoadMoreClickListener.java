/*
 * Attached to the footer in click-to-load mode; each tap calls performLoadMore, which does nothing
 * without a RefreshListener.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	final CustomListView listView;

	LoadMoreClickListener(CustomListView listView) {
		this.listView = listView;
	}

	public final void onClick(View view) {
		this.listView.performLoadMore();
	}
}

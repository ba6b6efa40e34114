/*
 * Sends the list's item clicks to the fragment's overridable onListItemClick with the same
 * position and id. The cast to ListView holds because the fragment registers this only on its
 * CustomListView.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final CustomListContentFragment fragment;

	ItemClickForwarder(CustomListContentFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		this.fragment.onListItemClick((ListView) adapterView, view, position, id);
	}
}

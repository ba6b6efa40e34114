/*
 * Relays adapter notifications to the HorizontalListView. A change runs the list's data-change
 * handling under the list's lock, and an invalidation resets the list; both then redraw and
 * relayout.
 */
package com.syrotix.weixiamitv.view;

import android.database.DataSetObserver;

final class HorizontalListObserver extends DataSetObserver {
    final HorizontalListView list;

    HorizontalListObserver(HorizontalListView horizontalListView) {
        list = horizontalListView;
    }

    public final void onChanged() {
        synchronized (list) {
            HorizontalListView.handleDataChanged(list);
        }
        list.invalidate();
        list.requestLayout();
    }

    public final void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }
}

/*
 * Posted by the fragment once its list is found; it offers that list as a focus target, so
 * listView must still be set when it runs.
 */
package com.syrotix.weixiamitv.customlistfragment;

final class FocusRunnable implements Runnable {
	final CustomListContentFragment fragment;

	FocusRunnable(CustomListContentFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		this.fragment.listView.focusableViewAvailable(this.fragment.listView);
	}
}

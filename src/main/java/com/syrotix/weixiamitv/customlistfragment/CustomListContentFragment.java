/*
 * Hosts a CustomListView and switches between a progress container and a list container depending
 * on whether an adapter has been supplied. ensureListView runs lazily from onViewCreated or
 * getListView, finds the views once and caches them, wires the item-click forwarder and posts a
 * focus request. onDestroyView cancels that request and drops every cached view, so the next view
 * starts the lookup again. The refresh and load-more methods pass straight through to the list
 * view, so they need the view to have been created first.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

public class CustomListContentFragment extends Fragment {
	/**
	 * Created with no Looper argument, so it posts to the thread that built the fragment; it is
	 * used only to queue focusRunnable after the views are found.
	 */
	private final Handler handler = new Handler();
	private final Runnable focusRunnable = new FocusRunnable(this);
	private final AdapterView.OnItemClickListener itemClickListener = new ItemClickForwarder(this);

	CustomListView listView;

	View emptyView;
	TextView emptyText;
	View progressContainer;
	View listContainer;
	CharSequence emptyMessage;

	/**
	 * True while the list container is visible and the progress container is hidden;
	 * setListShownAnimated does nothing when asked for the state already held.
	 */
	boolean listShown;
	ListAdapter adapter;
	private int position;	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments Bundle; a Bundle without the "position" key yields 0.
		position = this.getArguments().getInt("position");		
	}	

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ensureListView();
	}

	@Override
	public void onDestroyView() {
		// Cancelled before listView is nulled, so a queued focus request cannot run against a
		// missing list.
		this.handler.removeCallbacks(this.focusRunnable);
		this.listView = null;
		this.listShown = false;
		this.listContainer = null;		
		this.progressContainer = null;
		this.emptyView = null;
		this.emptyText = null;
		super.onDestroyView();
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	public final void setListAdapter(ListAdapter adapter) {
		// Read before the overwrite: the list is revealed only when the first adapter arrives, not
		// when one adapter replaces another.
		boolean hadAdapter = this.adapter != null;
		this.adapter = adapter;
		if (this.listView != null) {
			listView.setAdapter(adapter);
			if (!this.listShown && !hadAdapter) {
				// The list was hidden, and previously didn't have an
				// adapter. It is now time to show it.
				setListShownAnimated(true,
						getView().getWindowToken() != null);
			}
		}
	}

	public final CustomListView getListView() {
		ensureListView();
		return listView;
	}

	/**
	 * Swaps which container is visible, cross-fading with the platform fade animations only when
	 * animate is true. It throws when progressContainer is null, which happens when the root view
	 * is itself the list.
	 */
	private void setListShownAnimated(boolean shown, boolean animate) {
		ensureListView();
		if (this.progressContainer == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		// Returning early avoids restarting fade animations when the visibility is already right.
		if (this.listShown == shown) {
			return;
		}
		this.listShown = shown;
		if (shown) {
			if (animate) {
				this.progressContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_out));

				this.listContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_in));
			} else {
				this.progressContainer.clearAnimation();
				this.listContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		} else {
			if (animate) {
				this.progressContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_in));

				this.listContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_out));
			} else {
				this.progressContainer.clearAnimation();
				this.listContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
		}
	}

	public final ListAdapter getListAdapter() {
		return this.adapter;
	}

	private void ensureListView() {
		if (listView != null) {
			return;
		}
		View root = getView();
		if (root == null) {
			throw new IllegalStateException("Content view not yet created");
		}
		// When the root is the list itself, the empty, progress and list containers all stay null,
		// so only the list is wired.
		if (root instanceof CustomListView) {
			this.listView = (CustomListView) root;
		} else {
			View rawEmptyView = root.findViewById(android.R.id.empty);
			// A TextView under android.R.id.empty is hidden and becomes the empty view only when
			// emptyMessage is set. Any other view with that id is used as the empty view directly.
			emptyText = rawEmptyView instanceof TextView ? (TextView) rawEmptyView : null;
			if (emptyText == null) {
				emptyView = rawEmptyView;
			} else {
				emptyText.setVisibility(View.GONE);
			}

			progressContainer = root
					.findViewById(R.id.cpb_progressContainer);
			listContainer = root
					.findViewById(R.id.cpb_listContainer);
			View rawListView = root.findViewById(android.R.id.list);
			// The id must name a ListView, and the cast below also needs it to be a
			// CustomListView.
			if (!(rawListView instanceof ListView)) {
				if (rawListView == null) {
					throw new RuntimeException(
							"Your content must have a ListView whose id attribute is 'android.R.id.list'");
				}
				throw new RuntimeException(
						"Content has view with id attribute 'android.R.id.list' "
								+ "that is not a ListView class");
			}
			listView = (CustomListView) rawListView;
			if (emptyView != null) {
				listView.setEmptyView(emptyView);
			} else if (emptyMessage != null) {
				emptyText.setText(emptyMessage);
				listView.setEmptyView(emptyText);
			}
		}
		// Set to true first, so that setListShownAnimated(false, false) below really hides the
		// list; with the earlier value of false it would return early.
		listShown = true;
		listView.setOnItemClickListener(this.itemClickListener);
		if (this.adapter != null) {
			// The stored adapter is cleared and applied again so that setListAdapter attaches it
			// to the new list; because listShown is already true, no reveal animation runs.
			ListAdapter adapter = this.adapter;
			this.adapter = null;
			setListAdapter(adapter);
		} else {
			// We are starting without an adapter, so assume we won't
			// have our data right away and start with the progress indicator.
			if (progressContainer != null) {
				setListShownAnimated(false, false);
			}
		}
		// Queued instead of run directly, so the focus request happens after the current work on
		// the thread finishes.
		handler.post(this.focusRunnable);
	}
	
	
	/**
	 * These four delegates dereference listView directly and so need ensureListView to have run,
	 * for example through onViewCreated.
	 */
	public final void setRefreshListener(RefreshListener refreshListener) {
		this.listView.setRefreshListener(refreshListener);
	}
	
	public final void refreshComplete() {
		this.listView.refreshComplete();
	}
	
	public final void loadMoreComplete() {
		this.listView.loadMoreFinished();		
	}
	
	public final void setLoadMode(LoadMoreMode mode) {
		this.listView.setLoadMode(mode);		
	}
}

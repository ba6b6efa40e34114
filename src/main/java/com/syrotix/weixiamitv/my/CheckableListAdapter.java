/*
 * Backs a list of media items, each row showing an image, title, subtitle and a check box that is
 * visible only for favorite items. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, and binds each row's box to an AdapterCheckListener. That listener writes the item's
 * selected flag and calls the ItemCheckCallback set through setCheckedListener.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.util.ImageLoaderHelper;

import java.util.List;

public final class CheckableListAdapter extends BaseAdapter {
	/**
	 * Item of the row last bound in getView; each call overwrites it.
	 */
	MediaItem item;
	ItemCheckCallback listener;
	private List items;
	private LayoutInflater inflater;
	public ImageLoaderHelper imageLoader;

	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public CheckableListAdapter(List list, Context context) {
		this.items = list;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoaderHelper(context);
	}

	public final int getCount() {
		return this.items.size();
	}

	private MediaItem getItemAt(int position) {
		return (MediaItem) this.items.get(position);
	}

	public final long getItemId(int position) {
		// The item's sort order serves as id, so items with equal sort order share an id.
		return ((MediaItem) this.items.get(position)).getSortOrder();
	}

	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		MediaItem mediaItem1 = getItemAt(position);
		ViewHolder viewHolder;
		View itemView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			itemView = this.inflater.inflate(R.layout.item_view, null);
			viewHolder.icon = ((ImageView) itemView.findViewById(R.id.item_view_icon));
			viewHolder.checkBox = ((CheckBox) itemView.findViewById(R.id.item_view_checkbox));
			viewHolder.titleView = ((TextView) itemView.findViewById(R.id.item_view_title));
			viewHolder.subtitleView = ((TextView) itemView.findViewById(R.id.item_view_subtitle));
			itemView.setTag(viewHolder);
		} else {
			itemView = convertView;
			viewHolder = (ViewHolder) itemView.getTag();
		}

		MediaItem mediaItem2 = (MediaItem) this.items.get(position);
		this.item = mediaItem2;

		if (mediaItem2.isFavorite()) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}

		this.imageLoader.display(mediaItem1.getUrl(), viewHolder.icon);
		viewHolder.titleView.setText(this.item.getCover());
		viewHolder.subtitleView.setText(this.item.getDescription());

		// The new listener replaces the recycled box's old one before setChecked, so restoring the
		// state cannot change the item the row showed before; if the state does change, this row's
		// item is reported to the callback.
		viewHolder.checkBox.setOnCheckedChangeListener(new AdapterCheckListener(this, this.item));
		viewHolder.checkBox.setChecked(this.item.isSelected());

		return itemView;
	}

	public final void setCheckedListener(ItemCheckCallback itemCheckCallback) {
		this.listener = itemCheckCallback;
	}
}

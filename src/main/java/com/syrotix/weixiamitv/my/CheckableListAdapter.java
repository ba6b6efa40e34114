package com.syrotix.weixiamitv.my;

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
	MediaItem item;
	ItemCheckCallback listener;
	private List items;
	private LayoutInflater inflater;
	public ImageLoaderHelper imageLoader;

	public final Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public CheckableListAdapter(List paramList, Context paramContext) {
		this.items = paramList;
		this.inflater = LayoutInflater.from(paramContext);
		this.imageLoader = new ImageLoaderHelper(paramContext);
	}

	public final int getCount() {
		return this.items.size();
	}

	private MediaItem getItemAt(int paramInt) {
		return (MediaItem) this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return ((MediaItem) this.items.get(paramInt)).getSortOrder();
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		MediaItem localMediaItem1 = getItemAt(paramInt);
		ViewHolder localViewHolder;
		View localView;
		if (paramView == null) {
			localViewHolder = new ViewHolder();
			localView = this.inflater.inflate(2130903093, null);
			localViewHolder.icon = ((ImageView) localView.findViewById(2131427597));
			localViewHolder.checkBox = ((CheckBox) localView.findViewById(2131427596));
			localViewHolder.titleView = ((TextView) localView.findViewById(2131427598));
			localViewHolder.subtitleView = ((TextView) localView.findViewById(2131427599));
			localView.setTag(localViewHolder);
		} else {
			localView = paramView;
			localViewHolder = (ViewHolder) localView.getTag();
		}

		MediaItem localMediaItem2 = (MediaItem) this.items.get(paramInt);
		this.item = localMediaItem2;

		if (localMediaItem2.isFavorite()) {
			localViewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			localViewHolder.checkBox.setVisibility(View.GONE);
		}

		this.imageLoader.display(localMediaItem1.getUrl(), localViewHolder.icon);
		localViewHolder.titleView.setText(this.item.getCover());
		localViewHolder.subtitleView.setText(this.item.getDescription());

		localViewHolder.checkBox.setOnCheckedChangeListener(new AdapterCheckListener(this, this.item));
		localViewHolder.checkBox.setChecked(this.item.isSelected());

		return localView;
	}

	public final void setCheckedListener(ItemCheckCallback paramItemCheckCallback) {
		this.listener = paramItemCheckCallback;
	}
}

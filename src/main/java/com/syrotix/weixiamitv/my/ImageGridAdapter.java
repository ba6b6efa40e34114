/*
 * Shows CheckPicStore.bitmaps as a grid followed by one add-picture cell. loadImages starts
 * ImageLoadRunnable on a new thread. That runnable appends decoded bitmaps to the shared list and
 * posts what = 1 to handler after each one. GridAdapterHandler then refreshes the grid on the
 * handler's thread.
 */
package com.syrotix.weixiamitv.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.CheckPicStore;

public final class ImageGridAdapter extends BaseAdapter {

	final PublishedActivity activity;

	public ImageGridAdapter(PublishedActivity publishedActivity, Context context) {
		this.activity = publishedActivity;
		this.inflater = LayoutInflater.from(context);
	}

	private int pendingIndex = -1;

	/**
	 * Created with the adapter and tied to the constructing thread's Looper, so the adapter must
	 * be built on a thread that has one, such as the UI thread.
	 */
	Handler handler = new GridAdapterHandler(this);

	private LayoutInflater inflater;

	public final void loadImages() {
		new Thread(new ImageLoadRunnable(this)).start();
	}

	// 多出的一项为添加图片按钮
	@Override
	public final int getCount() {
		return CheckPicStore.bitmaps.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.photo_item, parent, false);
			viewHolder = new ImageViewHolder(this);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.photo_item_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageViewHolder) convertView
					.getTag();
		}
		// A recycled cell may have been hidden earlier as the add cell, so visibility is reset
		// before each use.
		viewHolder.imageView.setVisibility(View.VISIBLE);
		if (position == CheckPicStore.bitmaps.size()) {
			viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					this.activity.getResources(), R.drawable.add_photo_1));
			// With 9 bitmaps the add cell sits at position 9 and is hidden, so no add cell shows
			// once nine pictures are loaded.
			if (position == 9) {
				viewHolder.imageView.setVisibility(View.GONE);
			}
		} else {
			Bitmap bm = CheckPicStore.bitmaps.get(position);
			viewHolder.imageView.setImageBitmap(bm);
		}
		return convertView;
	}
}

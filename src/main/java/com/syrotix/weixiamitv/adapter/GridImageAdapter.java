/*
 * Binds each MoreGirdVo in the list to a cell with a title and a remote preview image, and
 * forwards image taps to an OnItemActionListener. getView inflates a cell only when no recycled
 * view is given, and keeps its child views in an ImageViewHolder stored in the view's tag. Each
 * bind sets the title, attaches a new ImageClickListener holding this cell's values, and starts
 * the image load through ImageLoadHelper.
 */
package com.syrotix.weixiamitv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.view.item.MoreGirdVo;

import java.util.List;

public final class GridImageAdapter extends BaseAdapter{
	
	private Context context;
	private List items;
	OnItemActionListener listener;

	public GridImageAdapter(Context context, List items, OnItemActionListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}
	

	@Override
	public int getCount() {
		// Every element is cast to MoreGirdVo in getView, so a list holding any other type fails
		// when that cell is bound.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageViewHolder imageViewHolder = null;
		if(convertView==null){
			imageViewHolder = new ImageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_images_item, null);
			
			imageViewHolder.image = (ImageView)convertView.findViewById(R.id.grid_item_image);
			imageViewHolder.title = (TextView)convertView.findViewById(R.id.item_text);
			
			// This tag is what the recycled branch below reads back, so it must be set before the
			// view is returned.
			convertView.setTag(imageViewHolder);
		}else{
			imageViewHolder = (ImageViewHolder)convertView.getTag();
		}
		
		// The title is set when it is non-null and cleared otherwise.
		if(((MoreGirdVo)items.get(position)).getTitle()!=null){
			imageViewHolder.title.setText(((MoreGirdVo)items.get(position)).getTitle());
		}else{
			imageViewHolder.title.setText("");
		}
		
		final ImageView image = imageViewHolder.image;
		final int viewId = imageViewHolder.image.getId();
		final String label = ((MoreGirdVo)items.get(position)).getResid();
		
		// The listener is replaced on every bind, so a recycled cell reports its current position
		// and resid rather than the one it was inflated for.
		imageViewHolder.image.setOnClickListener(new ImageClickListener(this, image, parent, position, viewId, label));
		ImageLoadHelper.loadImage(((MoreGirdVo)items.get(position)).getPreimgurl(), imageViewHolder.image);
		return convertView;
		
	}

}

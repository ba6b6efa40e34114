package com.syrotix.weixiamitv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.view.item.DetailItem;

import java.util.List;

/**
 * Binds DetailItem entries to cells of the same layout as the grid, adding a badge, subtitle, info
 * text and a flag marker.
 */
public final class ItemDetailAdapter extends BaseAdapter{
	
	private Context context;
	private List items;
	OnItemActionListener listener;

	public ItemDetailAdapter(Context context, List items, OnItemActionListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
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
		
		ItemDetailViewHolder imageViewHolder = null;
		if(convertView==null){
			imageViewHolder = new ItemDetailViewHolder(this);
			// Same layout as the other adapters. It is inflated without a parent, so the layout_*
			// attributes on the item root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_images_item, null);
			imageViewHolder.badgeLayout = (LinearLayout)convertView.findViewById(R.id.badgeLayout);
			
			imageViewHolder.image = (ImageView)convertView.findViewById(R.id.grid_item_image);
			imageViewHolder.titleText = (TextView)convertView.findViewById(R.id.item_text);
			imageViewHolder.subtitle = (TextView)convertView.findViewById(R.id.item_inte_text);
			imageViewHolder.infoText = (TextView)convertView.findViewById(R.id.item_info_text);
			imageViewHolder.flagLayout = (LinearLayout)convertView.findViewById(R.id.flagLayout);
			
			convertView.setTag(imageViewHolder);
		}else{
			imageViewHolder = (ItemDetailViewHolder)convertView.getTag();
		}
		
		// A null or empty resid hides the badge with INVISIBLE, which still reserves its space in
		// the cell.
		if(((DetailItem)items.get(position)).getResId()==null||((DetailItem)items.get(position)).getResId().equals("")){
			imageViewHolder.badgeLayout.setVisibility(View.INVISIBLE);
		}else{
			imageViewHolder.badgeLayout.setVisibility(View.VISIBLE);
		}
		
		// The title is used only when it is non-empty. Otherwise resname is shown if it is
		// non-null.
		if(((DetailItem)items.get(position)).getTitle()!=null&&!((DetailItem)items.get(position)).getTitle().equals("")){
			imageViewHolder.titleText.setText(((DetailItem)items.get(position)).getTitle());
		}else{
			if(((DetailItem)items.get(position)).getResName()!=null){
				imageViewHolder.titleText.setText(((DetailItem)items.get(position)).getResName());
			}else{
				imageViewHolder.titleText.setText("");
			}
		}
		
		// Description and play count are each shown when non-null and cleared otherwise.
		if(((DetailItem)items.get(position)).getResDesc()!=null){
			imageViewHolder.subtitle.setText(((DetailItem)items.get(position)).getResDesc());
		}else{
			imageViewHolder.subtitle.setText("");
		}
		
		if(((DetailItem)items.get(position)).getPlayCounts()!=null){
			imageViewHolder.infoText.setText(((DetailItem)items.get(position)).getPlayCounts());
		}else{
			imageViewHolder.infoText.setText("");
		}
		
		// The flag shows only when the grid's file type is the exact string "1". Null or any other
		// value removes it with GONE, which frees its space.
		if(((DetailItem)items.get(position)).getType()!=null&&((DetailItem)items.get(position)).getType().equals("1")){
			imageViewHolder.flagLayout.setVisibility(View.VISIBLE);
		}else{
			imageViewHolder.flagLayout.setVisibility(View.GONE);
		}
		
		final ImageView image = imageViewHolder.image;
		final int viewId = imageViewHolder.image.getId();
		// The same resid drives the badge above and is the label sent on tap, so an item without a
		// badge taps with null or "".
		final String label = ((DetailItem)items.get(position)).getResId();
		
		// Replaced on every bind, so a recycled cell reports its current item.
		imageViewHolder.image.setOnClickListener(new ItemDetailClickListener(this, image, parent, position, viewId, label));
		ImageLoadHelper.loadImage(((DetailItem)items.get(position)).getPreImgUrl(), imageViewHolder.image);
		return convertView;
		
	}

}

/*
 * Fills each cell of a DetailItem list with a remote preview image, title, description, play count
 * and an optional flag, and forwards image taps to an OnItemActionListener. getView inflates a
 * cell only when no recycled view is given, caching its five child views in an
 * ItemCompactViewHolder kept in the view's tag, and later binds read them back from that tag. Each
 * bind then overwrites every text and the flag visibility, so nothing from an earlier item stays
 * in a recycled cell. Only after that does it attach a click listener and start the image load
 * through ImageLoadHelper.
 */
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
 * Binds DetailItem entries like the detail adapter, but with no badge and no resname fallback.
 */
public final class ItemCompactAdapter extends BaseAdapter{
	
	private Context context;
	private List items;
	OnItemActionListener listener;

	public ItemCompactAdapter(Context context, List items, OnItemActionListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Every element is cast to DetailItem in getView, so a list holding anything else fails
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
		
		ItemCompactViewHolder imageViewHolder = null;
		if(convertView==null){
			imageViewHolder = new ItemCompactViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_images_item, null);
			imageViewHolder.image = (ImageView)convertView.findViewById(R.id.grid_item_image);
			imageViewHolder.titleText = (TextView)convertView.findViewById(R.id.item_text);
			imageViewHolder.subtitle = (TextView)convertView.findViewById(R.id.item_inte_text);
			imageViewHolder.infoText = (TextView)convertView.findViewById(R.id.item_info_text);
			imageViewHolder.flagLayout = (LinearLayout)convertView.findViewById(R.id.flagLayout);
			
			convertView.setTag(imageViewHolder);
		}else{
			imageViewHolder = (ItemCompactViewHolder)convertView.getTag();
		}
		
		// Title, description and play count are each set when non-null and cleared otherwise.
		if(((DetailItem)items.get(position)).getTitle()!=null){
			imageViewHolder.titleText.setText(((DetailItem)items.get(position)).getTitle());
		}else{
			imageViewHolder.titleText.setText("");
		}
		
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
		
		
		// The flag shows only for the exact type string "1". Null or any other value, such as "
		// 1", hides it with GONE, which frees its space in the cell.
		if(((DetailItem)items.get(position)).getType()!=null&&((DetailItem)items.get(position)).getType().equals("1")){
			imageViewHolder.flagLayout.setVisibility(View.VISIBLE);
		}else{
			imageViewHolder.flagLayout.setVisibility(View.GONE);
		}
		
		final ImageView image = imageViewHolder.image;
		final int viewId = imageViewHolder.image.getId();
		// The resid is the label passed to the listener when the image is tapped.
		final String label = ((DetailItem)items.get(position)).getResId();
		
		// Set anew on every bind, so a recycled cell reports its current position and resid.
		imageViewHolder.image.setOnClickListener(new ItemCompactClickListener(this, image, parent, position, viewId, label));
		// A null or empty preview URL shows the stub drawable through the empty-URI option in
		// ImageLoadHelper.
		ImageLoadHelper.loadImage(((DetailItem)items.get(position)).getPreImgUrl(), imageViewHolder.image);
		return convertView;
		
	}

}

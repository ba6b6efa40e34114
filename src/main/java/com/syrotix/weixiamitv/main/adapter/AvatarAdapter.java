/*
 * Binds a horizontal list of avatars: each row shows an AvatarItem's name and an image that
 * ImageLoaderHelper loads from the item's URL. Taps on the image go through AvatarClickListener to
 * the ChildClickListener given at construction.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.CircleImageView;
import com.syrotix.weixiamitv.util.ImageLoaderHelper;
import com.syrotix.weixiamitv.view.item.AvatarItem;

import java.util.ArrayList;

public final class AvatarAdapter extends BaseAdapter {

    /**
     * Holds AvatarItem objects. The constructor replaces this empty list with the caller's list
     * itself, so later changes to that list show after notifyDataSetChanged.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private int selected = -1;
    private ImageLoaderHelper imageLoader;
    /**
     * AvatarClickListener reads this when an avatar is tapped, not when rows are bound.
     */
    ChildClickListener clickListener;

    @Override
    public Object getItem(int i) {
        return (AvatarItem) items.get(i);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据源
     */
    public AvatarAdapter(Context context, ArrayList items, ChildClickListener listener) {
        this.items = items;
        this.context = context;
        this.clickListener = listener;

        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_performer_list_item, null);
            holder = new AvatarViewHolder();
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.avatar_name);

            convertView.setTag(holder);
        } else {
            holder = (AvatarViewHolder) convertView.getTag();
        }

        // This is the same layout id for every row, so only the position tells rows apart in
        // onChildClick.
        int res_id = holder.avatarView.getId();

        holder.nameView.setText(((AvatarItem)items.get(position)).getName());
        imageLoader.display(((AvatarItem)items.get(position)).getImageUrl(),holder.avatarView);

        // The listener is replaced on each bind, so a recycled view reports its current position.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, position, res_id));

        return convertView;
    }

}

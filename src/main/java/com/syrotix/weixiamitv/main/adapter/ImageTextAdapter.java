/*
 * Binds MoreGirdVo items into rows inflated from dialog_3_item and loads each preview image with
 * ImageLoadHelper. A tap on the image goes through ImageItemClickListener to the
 * OnItemActionListener given at construction, which receives the row position, the image view id
 * and the item's resid.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ImageLoadHelper;
import com.syrotix.weixiamitv.adapter.OnItemActionListener;
import com.syrotix.weixiamitv.view.item.MoreGirdVo;

import java.util.List;

/**
 * Adapter for rows with an image, a title and a subtitle. Each item must be a MoreGirdVo.
 */
public final class ImageTextAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself; a null list makes getCount throw.
     */
    private List items;
    private Context context;

    /**
     * Package-visible so ImageItemClickListener can call it at tap time.
     */
    OnItemActionListener listener;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据源
     */
    public ImageTextAdapter(Context context, List items, OnItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextViewHolder holder;
        // Views are looked up once per inflated row; recycled rows reuse them through the tag.
        if (convertView == null) {
            holder = new ImageTextViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_3_item, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.item_type_big_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_type_big_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.num);

            convertView.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) convertView.getTag();
        }

        // Title and subtitle are written when the title is non-null and cleared otherwise; the
        // subtitle is not checked on its own.
        if(((MoreGirdVo)items.get(position)).getTitle() != null) {
            holder.titleView.setText(((MoreGirdVo)items.get(position)).getTitle());
            holder.subtitleView.setText(((MoreGirdVo) items.get(position)).getResname());
        } else {
            holder.titleView.setText("");
            holder.subtitleView.setText("");
        }
        // The image view's id is the same for every row and is sent as itemId, so the position is
        // what tells rows apart.
        int res_id = holder.imageView.getId();
        String url = ((MoreGirdVo) items.get(position)).getResid();
        // The listener is replaced on every bind, so a recycled view reports its current position
        // and resid.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, holder.imageView, parent, position, res_id, url));
        // The image comes from getPreimgurl, a different field from the resid sent on a tap.
        ImageLoadHelper.loadImage(((MoreGirdVo) items.get(position)).getPreimgurl(), holder.imageView);
        return convertView;
    }

}

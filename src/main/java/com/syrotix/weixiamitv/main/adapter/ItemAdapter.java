package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.syrotix.weixiamitv.view.item.ResourceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public final class ItemAdapter extends BaseAdapter {

    private f_2 imageLoader;
    private d_2 displayOptions;

    private List items;
    Context context;
    public static String cacheDir = "imageloader/Cache";

    /**
     * Holds the caller's list itself, not a copy. Every element must be a ResourceItem, because
     * getItemAt casts it.
     */
    public ItemAdapter(Context context, ArrayList ret){

        this.context = context;
        this.items = ret;

        File imageCache = com.a.a.c.h.a(context,cacheDir);

        d_2 config1 = new e_2().b().c().d();

        // The cache directory and this loader setup are rebuilt each time an adapter is
        // constructed. 12 * 1024 = 12288 and 32 * 1024 = 32768.
        g_2 config = new com.a.a.b.i(context)
                .a(config1)
                .a()
                .a(new com.a.a.a.b.a.b(12 * 1024))
                .a(12 * 1024)
                .b(32 * 1024)
                .d()
                .a(new com.a.a.a.a.a.b(imageCache))
                .b()
                .a(com.a.a.b.a.h.LIFO)
                .f();

        this.imageLoader = f_2.a();
        this.imageLoader.a(config);

        e_2 builder = new e_2();
        this.displayOptions = builder
                .a(2130837618)
                .b(2130837618)
                .c(2130837618)
                .b()
                .c()
                .a(Bitmap.Config.RGB_565)
                .a(com.a.a.b.a.e.EXACTLY)
                .d();

    }

    /**
     * Swaps in the new list by reference and redraws. Null is accepted because getCount then
     * reports 0.
     */
    public final void setItems(List items){

        this.items = items;
        this.notifyDataSetChanged();
    }

    public final int getCount(){
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position){
        return this.getItemAt(position);
    }

    public final long getItemId(int position){
        // The id is just the position, so ids change whenever setItems reorders or replaces the
        // list.
        return position;
    }

    private ResourceItem getItemAt(int position){
        return (ResourceItem)items.get(position);
    }

    ViewHolder holder = null;

    public final View getView(int position, View convertView, ViewGroup parent){

        try{
            final ResourceItem item = this.getItemAt(position);
            // Child views are looked up only for a freshly inflated row. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(2130903111, null);
                holder = new ViewHolder(this);
                holder.container = (LinearLayout)convertView.findViewById(2131427638);
                holder.image = (ImageView)convertView.findViewById(2131427639);
                holder.title = (TextView)convertView.findViewById(2131427641);
                holder.subtitle = (TextView)convertView.findViewById(2131427470);
                holder.button = (Button)convertView.findViewById(2131427643);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.title.setText(item.getResName());
            holder.subtitle.setText(item.getSubtitle());
            holder.button.setText(item.getType());
            // Rebound on every call because a recycled row may have shown a different item.
            holder.container.setOnClickListener(new SearchResultClickListener(this,item));
            imageLoader.a(item.getImageUrl(),holder.image, displayOptions);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

}

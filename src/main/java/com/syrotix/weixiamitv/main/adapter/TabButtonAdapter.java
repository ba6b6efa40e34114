/*
 * Shows ChildItem entries as buttons labelled with their names and highlights the one whose index
 * equals selected. It has no setter for the highlight: selected starts at -1, and only
 * TabClickListener changes it when a button is tapped.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.view.item.ChildItem;

import java.util.ArrayList;

public final class TabButtonAdapter extends BaseAdapter {

    /**
     * Holds ChildItem entries; the constructor keeps the caller's list itself.
     */
    ArrayList items = new ArrayList();
    private Context context;
    /**
     * Package-visible, like selected, so TabClickListener can use it; a null listener only skips
     * the callback.
     */
    SelectListener listener;
    int selected = -1;

    @Override
    public Object getItem(int i) {
        return (ChildItem) items.get(i);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据源
     */
    public TabButtonAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TabButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_button, null);
            holder = new TabButtonHolder();
            holder.button = (Button) convertView.findViewById(R.id.button);
            convertView.setTag(holder);
        } else {
            holder = (TabButtonHolder) convertView.getTag();
        }

        holder.button.setOnClickListener(new TabClickListener(this, position, position));

        // The colour is set on every bind because a recycled button may still carry the previous
        // row's highlight.
        if (selected == position) {
            holder.button.setTextColor(context.getResources().getColor(R.color.tab_text));
        } else {
            holder.button.setTextColor(context.getResources().getColor(R.color.text));
        }
        holder.button.setText(((ChildItem) items.get(position)).getName());
        return convertView;
    }

}

/*
 * Shows a list of strings as buttons and highlights one of them. The highlighted index is kept in
 * selected, which starts at -1 (none). setSelected changes it, and so does StringClickListener on
 * a tap, which then refreshes the list and notifies the SelectListener.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;

public final class StringButtonAdapter extends BaseAdapter {

    /**
     * Holds the button texts; each element must be a String for getItem and StringClickListener.
     */
    ArrayList items = new ArrayList();
    private Context context;
    SelectListener listener;
    /**
     * Package-visible so StringClickListener can write it. It has no bounds check, so a value
     * outside 0 to count-1 highlights nothing.
     */
    int selected = -1;

    @Override
    public Object getItem(int i) {
        return (String) items.get(i);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param items   数据源
     */
    public StringButtonAdapter(Context context, ArrayList items) {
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

    /**
     * Only stores the index; the buttons recolour on the next getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelected(int s) {
        this.selected = s;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StringButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_button, null);
            holder = new StringButtonHolder();
            holder.button = (Button) convertView.findViewById(R.id.button);
            convertView.setTag(holder);
        } else {
            holder = (StringButtonHolder) convertView.getTag();
        }

        holder.button.setOnClickListener(new StringClickListener(this, position, position));
        System.out.println("list按钮监听mSelect=" + selected);
        // With selected 2, the third button gets tab_text and every other button gets text, and
        // recycled buttons are recoloured on each bind.
        if (selected == position) {
            holder.button.setTextColor(context.getResources().getColor(R.color.tab_text));
        } else {
            holder.button.setTextColor(context.getResources().getColor(R.color.text));
        }
        holder.button.setText((CharSequence) items.get(position));
        return convertView;
    }

}

/*
 * Adapts the dropdown popup's items list to its ListView, one text row per entry. It reads the
 * list on every call rather than copying it. getView reuses recycled rows through a view holder
 * kept in each row's tag.
 */
package com.syrotix.weixiamitv.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

final class DropdownAdapter extends BaseAdapter {
    final DropdownPopup popup;

    private DropdownAdapter(DropdownPopup dropdownPopup) {
        popup = dropdownPopup;
    }

    DropdownAdapter(DropdownPopup dropdownPopup, byte b) {
        this(dropdownPopup);
    }

    public final int getCount() {
        return popup.items.size();
    }

    public final Object getItem(int position) {
        return popup.items.get(position);
    }

    public final long getItemId(int arg0) {
        // The position doubles as the id, so ids shift when entries before it change.
        return arg0;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        DropdownViewHolder holder;
        // A holder is created only when a row is freshly inflated; recycled rows carry theirs in
        // the tag, which skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.dropdown_list_item, null);
            holder = new DropdownViewHolder(this, (byte) 0);
            convertView.setTag(holder);
            holder.textView = (TextView) convertView.findViewById(R.id.dropdown_item_text);
        } else {
            holder = (DropdownViewHolder) convertView.getTag();
        }
        // Entries are cast to CharSequence, so items must hold only strings or other
        // CharSequences.
        holder.textView.setText((CharSequence) popup.items.get(position));
        return convertView;
    }
}

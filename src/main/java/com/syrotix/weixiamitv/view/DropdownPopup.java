/*
 * Wraps a PopupWindow that holds a ListView of strings. The constructor inflates the dropdown
 * layout, attaches a DropdownAdapter over the shared items list and sizes the window from
 * dimension resources. setItems appends names and resizes the height to fit them. Clicks reach the
 * caller only through setOnItemClickListener; nothing here shows the window, and dismiss closes
 * it.
 */
package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.syrotix.weixiamitv.R;

public final class DropdownPopup {
    Context context;
    /**
     * Raw list shared with DropdownAdapter, which reads it by index; only setItems adds to it.
     */
    ArrayList items;
    private ListView listView;
    private PopupWindow popup;

    public DropdownPopup(Context context2) {
        context = context2;
        items = new ArrayList();
        View contentView = LayoutInflater.from(context2).inflate(R.layout.dropdown, null);
        listView = (ListView) contentView.findViewById(R.id.dropdown_list);
        listView.setAdapter(new DropdownAdapter(this, (byte) 0));
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popup = new PopupWindow(contentView,
                context2.getResources().getDimensionPixelSize(R.dimen.dropdown_popup_width),
                context2.getResources().getDimensionPixelSize(R.dimen.dropdown_popup_height));
        popup.setBackgroundDrawable(new BitmapDrawable());
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public final void setItems(String[] names) {
        // Appends rather than replaces, so two calls with two names each leave four entries.
        for (String name : names) items.add(name);

        // Height is row height times the total count, e.g. 5 entries with 40px rows gives 200px;
        // the adapter is not notified here.
        popup.setHeight(context.getResources().getDimensionPixelSize(R.dimen.dropdown_item_height) * items.size());
    }

    public final void dismiss() {
        popup.dismiss();

    }
}

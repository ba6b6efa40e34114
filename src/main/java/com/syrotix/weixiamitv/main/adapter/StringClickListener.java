/*
 * Handles a tap on one of StringButtonAdapter's buttons. It marks that button selected and
 * refreshes the adapter so the highlight moves, then passes the index and text to the
 * SelectListener if one is set.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

final class StringClickListener implements View.OnClickListener {
    final StringButtonAdapter adapter;
    private final int position;
    private final int itemId;

    StringClickListener(StringButtonAdapter adapter, int position, int itemId) {
        this.adapter = adapter;
        this.position = position;
        this.itemId = itemId;
    }

    public final void onClick(View v) {
        // Any exception, such as a non-String element, is printed and swallowed.
        try {
            adapter.selected = position;
            adapter.notifyDataSetChanged();
            System.out.println("报错内容参数="+v+"    "+position+"    ");
            if (adapter.listener != null) {
                adapter.listener.onSelected(itemId, (String) adapter.items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("报错内容="+e.getMessage());
        }
    }
}

/*
 * Per-row cache of the text view, stored in each row's tag by DropdownAdapter so recycled rows
 * skip findViewById.
 */
package com.syrotix.weixiamitv.view;

import android.widget.TextView;

final class DropdownViewHolder {
    final DropdownAdapter adapter;
    TextView textView;

    private DropdownViewHolder(DropdownAdapter dropdownAdapter) {
        adapter = dropdownAdapter;
    }

    DropdownViewHolder(DropdownAdapter dropdownAdapter, byte b) {
        this(dropdownAdapter);
    }
}

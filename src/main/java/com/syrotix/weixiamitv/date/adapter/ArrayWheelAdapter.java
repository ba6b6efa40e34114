package com.syrotix.weixiamitv.date.adapter;

import android.content.Context;

/**
 * The items of a wheel, each shown as its text followed by the label.
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;
    private String label = "";

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return items[index] + label;
    }
}

/*
 * Receives a tap on a view inside a list row, with that row's position and an index.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

public interface ChildClickListener {

    public void onChildClick(View v, int position, int index);
}

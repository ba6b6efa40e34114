/*
 * A click listener whose onClick does nothing; HomeAdapter sets it on a row's flag image.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    NoOpClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
    }
}

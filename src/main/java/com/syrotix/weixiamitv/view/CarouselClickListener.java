/*
 * Click listener that CarouselPagerAdapter attaches to every page image, holding a reference back
 * to that adapter.
 */
package com.syrotix.weixiamitv.view;

import android.view.View;

final class CarouselClickListener implements View.OnClickListener {
    final CarouselPagerAdapter adapter;

    CarouselClickListener(CarouselPagerAdapter carouselPagerAdapter) {
        adapter = carouselPagerAdapter;
    }

    public final void onClick(View v) {
    }
}

/*
 * Keeps the carousel's current index and dot indicators in step with the ViewPager. On each page
 * selection it stores the new index on the carousel and moves the selected dot background from the
 * previous page to the new one. Scroll callbacks are ignored.
 */
package com.syrotix.weixiamitv.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syrotix.weixiamitv.R;

final class CarouselPageListener implements ViewPager.OnPageChangeListener {
    final PhotoCarouseView carousel;
    /**
     * Index of the dot last marked selected; it starts at 0, matching a pager on its first page.
     */
    private int currentPage;

    private CarouselPageListener(PhotoCarouseView photoCarouseView) {
        carousel = photoCarouseView;
        currentPage = 0;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is ignored.
     */
    CarouselPageListener(PhotoCarouseView photoCarouseView, byte b) {
        this(photoCarouseView);
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOff) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int position) {
        carousel.currentIndex = position;
        carousel.items.get(position);
        ((View) carousel.dotViews.get(currentPage)).setBackgroundResource(R.drawable.carousel_dot_normal);
        ((View) carousel.dotViews.get(position)).setBackgroundResource(R.drawable.carousel_dot_selected);
        // Remembered so the next selection can reset this dot; e.g. going from 0 to 2 resets dot 0
        // and marks dot 2.
        currentPage = position;
    }
}

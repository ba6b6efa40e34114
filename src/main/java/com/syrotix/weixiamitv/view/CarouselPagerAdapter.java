/*
 * Feeds the carousel's prebuilt ImageViews to its ViewPager. The page count is the size of the
 * carousel's items list, and each page is the ImageView at the same index in imageViews. Pages are
 * added to the pager on demand and removed when it drops them, so items and imageViews must line
 * up index for index. Saving and restoring state do nothing.
 */
package com.syrotix.weixiamitv.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class CarouselPagerAdapter extends PagerAdapter {
    final PhotoCarouseView carousel;

    private CarouselPagerAdapter(PhotoCarouseView photoCarouseView) {
        carousel = photoCarouseView;
    }

    CarouselPagerAdapter(PhotoCarouseView photoCarouseView, byte b) {
        this(photoCarouseView);
    }

    public final int getCount() {
        return carousel.items.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        // imageViews needs at least getCount() entries, or get throws IndexOutOfBoundsException.
        ImageView imageview = (ImageView) carousel.imageViews.get(position);
        ((ViewPager) container).addView(imageview);
        carousel.items.get(position);
        // Each instantiation sets a new listener, replacing any earlier one on the same view.
        imageview.setOnClickListener(new CarouselClickListener(this));
        return imageview;
    }

    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are the ImageViews themselves, so an identity check is enough.
        return view == obj;
    }

    public final void startUpdate(View arg0) {
    }

    public final void finishUpdate(View arg0) {
    }

    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    public final Parcelable saveState() {
        return null;
    }
}

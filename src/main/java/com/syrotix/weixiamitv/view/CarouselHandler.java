/*
 * Handler that, on any message, moves the carousel's ViewPager to the carousel's currentIndex;
 * message contents are ignored, so every message just resyncs the page.
 */
package com.syrotix.weixiamitv.view;

import android.os.Handler;
import android.os.Message;

final class CarouselHandler extends Handler {
    final PhotoCarouseView carousel;

    CarouselHandler(PhotoCarouseView photoCarouseView) {
        carousel = photoCarouseView;
    }

    @Override
    public final void handleMessage(Message msg) {
        carousel.viewPager.setCurrentItem(carousel.currentIndex);
    }
}

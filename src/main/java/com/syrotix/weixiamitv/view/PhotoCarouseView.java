/*
 * Pages through banner pictures in a ViewPager, with a centred row of dots on top, one ImageView
 * and one dot per item in the same order. setData builds both lists and gives them to the pager's
 * adapter and page listener, which are built with this view and share its package-visible fields.
 * start runs a background timer that every four seconds posts to the handler, which moves
 * currentIndex on and sends message 0.
 */
package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.view.item.BannerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Pictures that page by themselves every few seconds, with a row of dots that marks the one shown.
 * The user can also swipe them.
 */
public class PhotoCarouseView extends FrameLayout {
    ViewPager viewPager;
    /**
     * Index of the picture the timer counts from; setData resets it to 0.
     */
    int currentIndex;
    /**
     * Holds the very list given to setData, not a copy, so its size at each tick sets the
     * wrap-around.
     */
    List items = new ArrayList();
    /**
     * Kept parallel to items: entry i here and in dotViews belongs to item i.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>();
    List<View> dotViews = new ArrayList<View>();
    private final LinearLayout dotRow;
    private final Handler handler = new CarouselHandler(this);
    /**
     * Null until the first start; after stop it stays set but shut down.
     */
    private ScheduledExecutorService pageTimer;

    public PhotoCarouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added before the dot row, so FrameLayout draws the dots over the pictures.
        addView(viewPager);
        dotRow = new LinearLayout(context);
        addView(dotRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setData(ArrayList<BannerItem> list) {
        items = list;
        currentIndex = 0;
        // Clearing first lets setData run again without old pages or dots staying behind.
        imageViews.clear();
        dotViews.clear();
        dotRow.removeAllViews();
        // 8 dp in pixels, truncated: at density 2.0 it is 16 px, giving 8 px side margins and 16
        // px above and below each dot.
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        for (BannerItem item : list) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Downloaded photo sets are files on the device; banners are web addresses.
            String url = item.getImgurl();
            ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, image);
            imageViews.add(image);
            View dot = new View(getContext());
            // Only the first dot starts selected, matching currentIndex 0.
            dot.setBackgroundResource(dotViews.isEmpty() ? R.drawable.carousel_dot_selected : R.drawable.carousel_dot_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            dotRow.addView(dot, params);
            dotViews.add(dot);
        }
        viewPager.setOnPageChangeListener(new CarouselPageListener(this, (byte) 0));
        viewPager.setAdapter(new CarouselPagerAdapter(this, (byte) 0));
    }

    /**
     * Moves on one picture every four seconds, back to the first after the last.
     */
    public void start() {
        // Stopping first means a second start replaces the old timer instead of leaving two
        // running.
        stop();
        pageTimer = Executors.newSingleThreadScheduledExecutor();
        pageTimer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The timer thread only posts, so currentIndex and items are read and changed on
                // the handler's thread.
                handler.post(new Runnable() {
                    public void run() {
                        // Guards the modulo below, which would divide by zero with no items.
                        if (items.isEmpty()) return;
                        // With three items the index runs 0, 1, 2, 0, and so on.
                        currentIndex = (currentIndex + 1) % items.size();
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }, 4, 4, TimeUnit.SECONDS);
    }

    private void stop() {
        if (pageTimer != null) pageTimer.shutdownNow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Shuts the timer thread down when the view leaves the window; the pictures stay still
        // until start is called again.
        stop();
    }
}

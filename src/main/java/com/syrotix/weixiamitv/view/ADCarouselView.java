package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.main.YCSPAllVideoActivity;
import com.syrotix.weixiamitv.main.YCSPVideoActivity;
import com.syrotix.weixiamitv.main.ZZDaoYanActivity;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.item.BannerItem;

/**
 * The banner carousel at the top of a tab's list. A tap opens the banner shown, the way a row
 * of the same jump type opens its resource: "1" the original video, "2" all the videos of an
 * original, "3" the director's page, anything else the player.
 */
public class ADCarouselView extends PhotoCarouseView {
    private String jumpType;
    private final GestureDetector tapDetector;

    public ADCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openShownBanner();
                return true;
            }
        });
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    final void openShownBanner() {
        if (items.isEmpty()) return;
        BannerItem item = (BannerItem) items.get(currentIndex);
        // Like every row listener, a tap first records its jump type for the screen it opens.
        if (jumpType != null && !jumpType.equals("")) AppGlobals.jumpType = jumpType;
        Class<?> screen = "1".equals(jumpType) ? YCSPVideoActivity.class : "2".equals(jumpType) ? YCSPAllVideoActivity.class
                : "3".equals(jumpType) ? ZZDaoYanActivity.class : PlayVideoNewActivity.class;
        Intent intent = new Intent(getContext(), screen);
        intent.putExtra("resid", item.getResid());
        intent.putExtra("resname", item.getTitle());
        getContext().startActivity(intent);
    }
}

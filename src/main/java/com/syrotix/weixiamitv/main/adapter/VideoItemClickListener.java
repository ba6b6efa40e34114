package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Carries the row's position, the action view's id and the video data captured at bind time.
 */
final class VideoItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private final ImageView coverView;
    private final ViewGroup parentGroup;
    private final int index;
    private final int itemId;
    private final String name;
    private final String subtitle;
    private final boolean flag;

    VideoItemClickListener(HomeAdapter adapter, ImageView coverView, ViewGroup parentGroup, int index, int itemId, String name, String subtitle, boolean flag) {
        this.adapter = adapter;
        this.coverView = coverView;
        this.parentGroup = parentGroup;
        this.index = index;
        this.itemId = itemId;
        this.name = name;
        this.subtitle = subtitle;
        this.flag = flag;
    }

    /**
     * videoListener must be non-null when the action image is tapped.
     */
    public final void onClick(View v) {

        adapter.videoListener.onItemAction(index, itemId, name, subtitle, flag);

    }
}

/*
 * Handles a tap on a HomeAdapter type 3 row's action image by calling the adapter's
 * ItemActionListener with every value captured at bind time.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Carries the row's position, the action view's id and the comment's id, author and review flag
 * captured at bind time.
 */
final class VideoItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private final ImageView coverView;
    private final ViewGroup parentGroup;
    private final int index;
    private final int itemId;
    private final String commentId;
    private final String userId;
    private final boolean review;

    VideoItemClickListener(HomeAdapter adapter, ImageView coverView, ViewGroup parentGroup, int index, int itemId, String commentId, String userId, boolean review) {
        this.adapter = adapter;
        this.coverView = coverView;
        this.parentGroup = parentGroup;
        this.index = index;
        this.itemId = itemId;
        this.commentId = commentId;
        this.userId = userId;
        this.review = review;
    }

    public final void onClick(View v) {

        // Called with no null check, so videoListener must be given at construction for taps to
        // work.
        adapter.videoListener.onItemAction(index, itemId, commentId, userId, review);

    }
}

/*
 * Holds the child views of one HomeAdapter row. Each row type fills only the fields its layout
 * uses and leaves the rest null, and the holder is stored as the row view's tag.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.view.HorizontalListView;

final class HomeViewHolder {
    TextView titleView;
    TextView summaryView;
    TextView nameView;
    ImageView thumbView;
    ImageView flagView;
    TextView headerView;
    TextView genreView;
    TextView timeView;
    TextView countView;
    TextView durationView;
    ImageView avatarView;
    ImageView actionImage;
    HorizontalListView performerList;
    HorizontalListView avatarList;
    Button playButton;
    View divider;
    final HomeAdapter owner;

    HomeViewHolder(HomeAdapter owner) {
        this.owner = owner;
    }
}

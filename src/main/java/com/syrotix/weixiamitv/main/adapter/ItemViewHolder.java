/*
 * Plain holder of view references for one list row: layouts, text and image views, a carousel, a
 * horizontal list, two tag buttons and a header view. It has no behavior. Its package-private
 * fields are set and read directly by code in this package and stay null until assigned.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.view.ADCarouselView;
import com.syrotix.weixiamitv.view.HorizontalListView;

final class ItemViewHolder {
    RelativeLayout firstLayout;
    LinearLayout infoLayout;
    TextView titleText;
    TextView classNameText;
    TextView secondNameText;
    TextView countText;
    TextView summaryText;
    ImageView image;
    ImageView secondImage;
    ADCarouselView carousel;
    TextView secondSummaryText;
    RelativeLayout mainLayout;
    ImageView thumbImage;
    TextView nameText;
    TextView subText;
    TextView moreText;
    RelativeLayout tagLayout;
    Button tagButton;
    Button secondTagButton;
    TextView mainText;
    TextView leftLengthText;
    TextView rightLengthText;
    HorizontalListView horizontalList;
    LinearLayout firstButtonLayout;
    LinearLayout secondButtonLayout;
    View headerView;
}

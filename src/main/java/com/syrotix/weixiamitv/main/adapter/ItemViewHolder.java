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
    RelativeLayout root;
    LinearLayout contentLayout;
    TextView titleText;
    TextView subtitleText;
    TextView infoText;
    TextView countText;
    TextView timeText;
    ImageView leftImage;
    ImageView rightImage;
    ADCarouselView adCarousel;
    TextView labelText;
    RelativeLayout infoRow;
    ImageView avatarImage;
    TextView nameText;
    TextView subText;
    TextView descText;
    RelativeLayout buttonRow;
    Button primaryBtn;
    Button secondaryBtn;
    TextView col1Text;
    TextView col2Text;
    TextView col3Text;
    HorizontalListView hList;
    LinearLayout statusBar;
    LinearLayout infoColumns;
    View bottomLine;
}

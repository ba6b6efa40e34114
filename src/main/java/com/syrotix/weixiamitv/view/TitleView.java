package com.syrotix.weixiamitv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

/**
 * A screen's title bar: a back button on the left, the title in the middle and a button on the
 * right that is hidden until a screen shows it.
 */
public class TitleView extends RelativeLayout {
    public Button leftButton;
    public Button rightButton;
    public TextView titleText;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_title_view, this);
        leftButton = (Button) findViewById(R.id.header_leftButton);
        rightButton = (Button) findViewById(R.id.header_rightButton);
        titleText = (TextView) findViewById(R.id.header_title);
    }
}

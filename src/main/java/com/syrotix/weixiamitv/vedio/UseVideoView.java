/*
 * VideoView subclass that ignores the video's aspect ratio when measuring: onMeasure takes
 * whatever size the parent offers.
 */
package com.syrotix.weixiamitv.vedio;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

public class UseVideoView extends VideoView {

    public UseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UseVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with a 0 minimum returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED. An exact 1080x600 spec measures 1080x600.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        // The surface buffer is fixed to the same measured size, so the buffer and the view stay
        // the same size.
        getHolder().setFixedSize(width, height);
        setMeasuredDimension(width, height);
    }
}

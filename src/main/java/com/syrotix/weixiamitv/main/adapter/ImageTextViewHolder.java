/*
 * Caches an ImageTextAdapter row's image, title and subtitle views; the holder is stored as the
 * row view's tag.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    final ImageTextAdapter owner;

    ImageTextViewHolder(ImageTextAdapter owner) {
        this.owner = owner;
    }
}

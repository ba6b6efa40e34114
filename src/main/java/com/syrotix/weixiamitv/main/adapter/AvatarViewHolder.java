/*
 * Caches an avatar row's image and name views and is stored as the row view's tag.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.widget.TextView;

import com.syrotix.weixiamitv.my.CircleImageView;

final class AvatarViewHolder
{
  CircleImageView avatarView;
  TextView nameView;
}

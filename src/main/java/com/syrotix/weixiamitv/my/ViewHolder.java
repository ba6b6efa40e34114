/*
 * Holds one row's four views in the row's tag, so CheckableListAdapter skips findViewById on
 * reused rows.
 */
package com.syrotix.weixiamitv.my;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    CheckBox checkBox;
    ImageView icon;
    TextView subtitleView;
    TextView titleView;
  }

package com.syrotix.weixiamitv.date.widget;

/**
 * Told each time a wheel's current item changes; index is the new current item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int index);
}

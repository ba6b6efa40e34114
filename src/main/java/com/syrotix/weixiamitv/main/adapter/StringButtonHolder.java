/*
 * Caches a string button row's Button; it is stored as the row view's tag.
 */
package com.syrotix.weixiamitv.main.adapter;

import android.widget.Button;

final class StringButtonHolder {
    Button button;

}

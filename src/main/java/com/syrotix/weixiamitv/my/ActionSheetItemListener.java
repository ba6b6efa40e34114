/*
 * Callback that receives the zero-based position of the tapped item button.
 */
package com.syrotix.weixiamitv.my;

public interface ActionSheetItemListener {

    public abstract void onItemClick(int position);
}

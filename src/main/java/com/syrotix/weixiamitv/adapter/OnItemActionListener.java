/*
 * Receives image taps: the cell position, image view id and item resid.
 */
package com.syrotix.weixiamitv.adapter;

public interface OnItemActionListener {

    void onItemAction(int action, int id, String label);
    
}

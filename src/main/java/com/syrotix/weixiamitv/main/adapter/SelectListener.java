/*
 * Callback for a chosen button, given its position and text; both button adapters use it.
 */
package com.syrotix.weixiamitv.main.adapter;

public interface SelectListener {

    public void onSelected(int position, String info);
}

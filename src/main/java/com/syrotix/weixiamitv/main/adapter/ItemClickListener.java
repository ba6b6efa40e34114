/*
 * Callback taking a position and an info string; TitleClickListener calls it.
 */
package com.syrotix.weixiamitv.main.adapter;

public interface ItemClickListener
{
  public abstract void onItemClick(int position, String info);
}

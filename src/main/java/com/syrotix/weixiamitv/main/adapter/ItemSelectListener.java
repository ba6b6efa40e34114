/*
 * Callback taking a position and an info string; CoverClickListener calls it.
 */
package com.syrotix.weixiamitv.main.adapter;

public abstract interface ItemSelectListener
{
  public abstract void onItemSelected(int position, String info);
}

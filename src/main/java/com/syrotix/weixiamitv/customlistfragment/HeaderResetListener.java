/*
 * Callback that HeaderScrollTask may call at the end of its slide; HeaderResetCallback implements
 * it.
 */
package com.syrotix.weixiamitv.customlistfragment;

abstract interface HeaderResetListener
{
  public abstract void onHeaderReset();
}

/*
 * Declares one no-argument dismiss method for implementing types to provide.
 */
package com.syrotix.weixiamitv.main.adapter;

public abstract interface Dismissable
{
  public abstract void dismiss();
}

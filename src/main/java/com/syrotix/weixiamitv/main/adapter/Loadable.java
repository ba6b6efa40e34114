/*
 * Declares one no-argument load method for implementing types to provide.
 */
package com.syrotix.weixiamitv.main.adapter;

public abstract interface Loadable
{
  public abstract void load();
}

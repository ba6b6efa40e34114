/*
 * Declares one no-argument refresh method for implementing types to provide.
 */
package com.syrotix.weixiamitv.main.adapter;

public interface Refreshable
{
  public abstract void refresh();
}

/*
 * Declares one no-argument release method for implementing types to provide.
 */
package com.syrotix.weixiamitv.main.adapter;

public abstract interface Releasable
{
  public abstract void release();
}

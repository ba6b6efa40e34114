/*
 * Host callbacks: onPullRefresh on release past the threshold, and onLoadMore when a footer load
 * starts. The host answers with refreshComplete or loadMoreFinished.
 */
package com.syrotix.weixiamitv.customlistfragment;

public abstract interface RefreshListener
{
  public abstract void onLoadMore();

  public abstract void onPullRefresh();
}

package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.customlistfragment.RefreshListener;

/**
 * Both callbacks do nothing, so pull and load-more are ignored where this is set.
 */
final class EmptyLoadListener implements RefreshListener {
   final SlideMenuNewactivity activity;

   EmptyLoadListener(SlideMenuNewactivity v) {
      activity = v;
   }

   @Override
   public final void onPullRefresh() {
   }

   @Override
   public final void onLoadMore() {
   }

}

/*
 * Reloads the details page through the activity's loadUrl each time the user pulls to refresh.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshBase;

final class DetailsRefreshListener implements OnRefreshListener {
   final FZoneDetailsActivity activity;
   
   DetailsRefreshListener(FZoneDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(PullToRefreshBase refreshView) {
      activity.loadUrl();
   }
}

/*
 * Updates the bottom-menu search bar whenever the tab changes. The search icon shows only on the
 * "原创" and "拍客" tabs, and the search field is hidden on "我的". The field's width scales with the
 * screen width.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;
import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
   final BottomMenuActivity activity;

   TabChangeListener(BottomMenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTabChanged(String tabId) {
      this.activity.tabHost.setCurrentTabByTag(tabId);
      // Tab text colors are refreshed here and again after the search bar has been changed.
      BottomMenuActivity.updateTabTextColors(this.activity, this.activity.tabHost);
      int width = this.activity.getScreenWidth();
      // Widths are fractions of a 720-pixel design width; on a 1080-pixel screen the field is 660
      // wide without the icon and 540 wide with it.
      if (!tabId.equals("原创") && !tabId.equals("拍客")) {
         this.activity.searchIcon.setVisibility(View.GONE);
         (this.activity.searchEdit.getLayoutParams()).width = (int)((double)width / 720.0D * 440.0D);
      } else {
         this.activity.searchIcon.setVisibility(View.VISIBLE);
         (this.activity.searchEdit.getLayoutParams()).width = (int)((double)width / 720.0D * 360.0D);
      }

      if (tabId.equals("我的")) {
         this.activity.searchEdit.setVisibility(View.GONE);
      } else {
         this.activity.searchEdit.setVisibility(View.VISIBLE);
      }

      BottomMenuActivity.updateTabTextColors(this.activity, this.activity.tabHost);
   }
}

/*
 * Pager adapter that builds one ListPageFragment for each entry in the activity's tabs list and
 * takes each page title from that TagVo's text. A position that has content in tabContents gets a
 * VideoListAdapter over that content, and its fragment is appended to activity.menuItems.
 */
package com.syrotix.weixiamitv.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.TagVo;

/**
 * 描述：填充页面
 * 
 */
public final class MenuPagerAdapter extends FragmentPagerAdapter {
   final SlideMenuNewactivity activity;
   FragmentManager fragmentManager;

   public MenuPagerAdapter(final SlideMenuNewactivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
      fragmentManager = fm;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return ((TagVo)activity.tabs.get(position)).getText();
   }

   @Override
   public int getCount() {
      return activity.tabs.size();
   }

   @Override
   public Fragment getItem(int position) {
      ListPageFragment lpf = ListPageFragment.newInstance(position, activity, activity, activity);
      // Positions beyond tabContents get a fragment with no list adapter, and that fragment is not
      // added to menuItems.
      if (position < activity.tabContents.size()) {
         VideoListAdapter adapter = new VideoListAdapter(activity,
            (ArrayList)activity.tabContents.get(position));
         // drawerAdapter ends up holding the adapter of the page created most recently.
         activity.drawerAdapter = adapter;
         lpf.setListAdapter(adapter);
         activity.menuItems.add(lpf);
      }
      return lpf;
   }
}

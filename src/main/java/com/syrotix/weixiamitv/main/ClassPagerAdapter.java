/*
 * Supplies one ListPageFragment per entry in the activity's tabs list, titled from each TagVo's
 * text. When the activity already holds contents for a position, the new fragment gets a
 * VideoListAdapter over them. Both that adapter and the fragment are then recorded in lists the
 * activity keeps.
 */
package com.syrotix.weixiamitv.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.TagVo;

import java.util.ArrayList;

public final class ClassPagerAdapter extends FragmentPagerAdapter {
   final ZZFZONEActivity activity;
   FragmentManager fragmentManager;
   
   public ClassPagerAdapter(ZZFZONEActivity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
      this.fragmentManager = fm;
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      return ((TagVo) this.activity.tabs.get(position)).getText();
   }

   @Override
   public final int getCount() {
      return this.activity.tabs.size();
   }

   @Override
   public final Fragment getItem(int position) {
      // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
      // this position yet, so the activity's lists grow once per fragment created.
      ListPageFragment fragment = ListPageFragment.newInstance(position, this.activity, this.activity, this.activity);
      // Positions beyond the end of tabContents get a fragment with no list adapter.
      if (position < this.activity.tabContents.size()) {
         VideoListAdapter pageAdapter = new VideoListAdapter(this.activity, (ArrayList) this.activity.tabContents.get(position));
         fragment.setListAdapter(pageAdapter);
         this.activity.tabViews.add(pageAdapter);
      }
      this.activity.pendingItems.add(fragment);
      return fragment;
   }
}

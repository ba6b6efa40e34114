/*
 * Feeds the view pager from the activity's shared lists. Tab count and titles come from tabInfos.
 * Each page is a ListPageFragment, given a VideoListAdapter over the matching tabItems entry when
 * one exists. Every getItem call appends to tabFragments and tabTitles, so those lists grow in the
 * order the pager asks for pages.
 */
package com.syrotix.weixiamitv.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.TagVo;

import java.util.ArrayList;

/**
 * Builds one ListPageFragment per entry in tabInfos; page titles come from each TagVo's text.
 */
public final class OriginalPagerAdapter extends FragmentPagerAdapter
{
  final OriginalActivity activity;
  FragmentManager fragmentManager;
  
public OriginalPagerAdapter(OriginalActivity activity, FragmentManager fm)
  {
	  super(fm);
      this.activity = activity;
      this.fragmentManager = fm;    
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    return (((TagVo)this.activity.tabInfos.get(position)).getText());
  }

  @Override
  public final int getCount()
  {
    return this.activity.tabInfos.size();
  }

  @Override
  public final Fragment getItem(int index)
  {
	ListPageFragment fragment = ListPageFragment.newInstance(index, activity, activity, activity);
    // Positions past the end of tabItems still get a fragment, but no list adapter, and nothing is
    // added to tabFragments for them.
    if (index < activity.tabItems.size()){
    	
      VideoListAdapter videoListAdapter = new VideoListAdapter(this.activity, (ArrayList)activity.tabItems.get(index));
      videoListAdapter.setListener(this.activity);
      fragment.setListAdapter(videoListAdapter);
      this.activity.tabFragments.add(videoListAdapter);
     }
     this.activity.tabTitles.add(fragment);
    
    return fragment;
  }
}

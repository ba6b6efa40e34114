/*
 * Pager adapter that builds one ListPageFragment per entry in the LiveActivity's tabs, which also
 * supply the page count and titles. Each new fragment gets a VideoListAdapter when tabContents
 * already holds data for its position. The fragment is also stored in the activity's pendingItems
 * at that same position.
 */
package com.syrotix.weixiamitv.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.TagVo;

import java.util.ArrayList;

public final class LivePagerAdapter extends FragmentPagerAdapter {
	
	final LiveActivity activity; 
	
	FragmentManager fragmentManager;
	public LivePagerAdapter(LiveActivity a, FragmentManager fm) {
		super(fm);
		activity = a;
		fragmentManager = fm;
		
	}

	@Override
    public CharSequence getPageTitle(int position)
    {
        // Tabs are stored untyped, so each entry is cast to TagVo to read its display text.
        return ((TagVo)activity.tabs.get(position)).getText();
    }

	@Override
	public int getCount() {
		return activity.tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		int t = position;
		ListPageFragment fragment = ListPageFragment.newInstance(t, activity,
				activity, activity);
		// Positions with no loaded content yet get no list adapter here.
		if (position < activity.tabContents.size()) {
			fragment.setListAdapter(new VideoListAdapter(activity,
					(ArrayList) activity.tabContents.get(position)));
		}
		// Pads pendingItems with nulls so set() at this index stays in range. For example, size 1
		// and position 3 adds three nulls, which brings the size to 4.
		while (activity.pendingItems.size() <= position) {
			activity.pendingItems.add(null);
		}
		activity.pendingItems.set(position, fragment);
		return fragment;
	}
}

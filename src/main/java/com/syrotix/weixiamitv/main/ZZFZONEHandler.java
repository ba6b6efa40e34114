/*
 * Drives the tab pages of ZZFZONEActivity on the handler's thread, using codes posted by the
 * loader threads. The activity's currentTab, tabInfos with their iscache flags, pendingItems,
 * tabViews and thread fields are shared with those loaders. The loaders set the flags and post
 * codes back here.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.view.ListPageFragment;

/**
 * Loads tabs one at a time, with currentTab as the cursor. 111 builds the tabs and 123 starts the
 * loaders for the current tab. 121 and 151 advance once both flags of a tab are set and post 123,
 * which posts 144 to build the list view of the tab before.
 */
final class ZZFZONEHandler extends Handler {
	final ZZFZONEActivity activity;

	ZZFZONEHandler(ZZFZONEActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final Object obj = msg.obj;
		switch (msg.what) {
		case 111: // 已获得标签列表，创建内容区域thread
			activity.parseTabsJson();
			activity.postMessage("", 123);
			break;
		case 121: // 已获取具体内容
			// Ignored once currentTab has run past the last tab.
			if (activity.currentTab < activity.tabInfos.size()) {
				if (activity.tabInfos.get(activity.currentTab).isIscache2()
						&& activity.tabInfos.get(activity.currentTab)
								.isIscache4()) {
					// Clearing iscache4 means this tab passes the check again only after the flag
					// is set anew.
					activity.tabInfos.get(activity.currentTab).setIscache4(
							false);
					// Paging and refresh only update the current tab's items; they do not advance
					// currentTab or post 123.
					if (activity.loadingMore || activity.refreshing) {
						if (activity.refreshing) {
							activity.reloadTabItems();
						} else {
							activity.appendTabItems();
						}
					} else {
						activity.loadPageItems();
						activity.currentTab++;
						activity.postMessage("", 123);
					}
				}
			}
			break;
		case 123: // 加载下一个内容
			// 144 builds the list of tab currentTab - 1, the tab that finished just before this
			// one.
			if (activity.currentTab > 0) {
				activity.postMessage("", 144);
			}
			if (activity.currentTab < activity.tabInfos.size()) {
				if (activity.currentTab == 0) { // 第一个直接加载
					// Tab 0 starts two loaders: ZZFZONEClassLoader, which sets iscache2 on
					// success, and a SubClassListLoadThread under code1044.
					activity.mediaThread = new ZZFZONEClassLoader(activity);
					ZZFZONEClassLoader.setParams(activity.mediaThread,
							activity.tabInfos.get(activity.currentTab).getPosStr(),
							CodeConstants.classZoneCode);
					activity.mediaThread
							.setUncaughtExceptionHandler(activity.crashHandler);
					activity.mediaThread.start();
					activity.pageThread = new SubClassListLoadThread(activity);
					SubClassListLoadThread.setParams(activity.pageThread,
							activity.tabInfos.get(activity.currentTab).getPosStr(),
							CodeConstants.code1044);
					activity.pageThread
							.setUncaughtExceptionHandler(activity.crashHandler);
					activity.pageThread.start();
				} else {
					// Tabs after the first get no ZZFZONEClassLoader, so iscache2 is set here at
					// once, and the 121 check then depends only on iscache4.
					activity.tabInfos.get(activity.currentTab).enableIscache2();
					activity.syncThread = new ClassListLoadThread(activity);
					ClassListLoadThread.setParams(activity.syncThread,
							activity.tabInfos.get(activity.currentTab).getPosStr(),
							CodeConstants.code1046);
					activity.syncThread
							.setUncaughtExceptionHandler(activity.crashHandler);
					activity.syncThread.start();
					activity.pageIndex = 0; // each tab's videos start from offset 0
					activity.refreshThread = new ClassListPageThread(activity);
					ClassListPageThread.setParams(activity.refreshThread,
							activity.tabInfos.get(activity.currentTab).getPosStr(),
							CodeConstants.code1046);
					activity.refreshThread
							.setUncaughtExceptionHandler(activity.crashHandler);
					activity.refreshThread.start();
				}
			}
			break;
		case 144:
			// pendingItems and tabViews grow together, so an index already in pendingItems also
			// exists in tabViews. In that case the fragment's adapter and the tabViews entry are
			// replaced; otherwise a new fragment and adapter are appended. For example, currentTab
			// 3 with two pending items appends the entry for index 2.
			if (activity.currentTab - 1 < activity.pendingItems.size()) {
				VideoListAdapter videoListAdapter = new VideoListAdapter(
						activity, activity.tabContents.get(activity.currentTab - 1));
				activity.pendingItems.get(activity.currentTab - 1).setListAdapter(
						videoListAdapter);
				activity.tabViews.set(activity.currentTab - 1, videoListAdapter);
				((BaseAdapter) activity.pendingItems
						.get(activity.currentTab - 1).getListAdapter()).notifyDataSetChanged();
			} else {
				// 创建list bar
				ListPageFragment tmpListPageFragment = ListPageFragment
						.newInstance(activity.currentTab - 1, activity, activity,
								activity);
				VideoListAdapter videoListAdapter = new VideoListAdapter(
						activity, activity.tabContents.get(activity.currentTab - 1));
				tmpListPageFragment.setListAdapter(videoListAdapter);
				activity.pendingItems.add(tmpListPageFragment);
				activity.tabViews.add(videoListAdapter);
			}
			break;
		case 151:
			// Same guard as 121, but here the tab waits on iscache3 and iscache5, and neither flag
			// is cleared.
			if (activity.currentTab < activity.tabInfos.size()) {
				if (activity.tabInfos.get(activity.currentTab).isIscache3()
						&& activity.tabInfos.get(activity.currentTab)
								.isIscache5()) {
					activity.loadSectionItems();
					// As 121: step to the next tab and post 123, which builds this tab's list and
					// loads the next one.
					activity.currentTab++;
					activity.postMessage("", 123);
				}
			}
			break;
		}
	}

}

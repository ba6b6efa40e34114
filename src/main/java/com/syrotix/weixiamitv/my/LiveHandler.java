/*
 * Drives LiveActivity's loading chain on the handler's thread. Each message code starts one
 * worker, and the worker posts the next code when it finishes. In the shown workers, 0x4bb leads
 * to 0x4bc, then 0x4bd, then 0x7c, 0x7d and 0x7e, and finally 0x7a. The workers only store raw
 * JSON strings on the activity; 0x7a then parses them all and builds the tab contents here, and
 * 0x90 installs or refreshes the list page for the current tab.
 */
package com.syrotix.weixiamitv.my;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;

import java.util.ArrayList;

final class LiveHandler extends Handler {

    private final LiveActivity activity;

    LiveHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        switch (msg.what) {
            // Tabs are parsed first, and only then is the first list request started.
            case 0x6f:
                activity.parseTabs();
                activity.postMessage("", 0x7b);
                break;
            // A failed step (no tabs, or their request failed) closes the loading view.
            case 101:
                activity.loadingView.dismiss();
                break;
            // Each case starts a fresh thread per message, so a repeated code launches a second
            // request.
            case 0x79:
                Thread thread5 = new ClassListLoader(activity);
                thread5.start();
                break;
            // Runs on the handler's thread once the chain completes. Besides 101, the loading view is
            // dismissed only here.
            case 0x7a:
                activity.parseTopList();
                activity.parseHotList();
                activity.parseNewList();
                activity.parseFeaturedList();
                activity.parseBanners();
                activity.parseSeriesList();
                activity.parseReplayList();
                activity.parseRoomList();
                activity.buildTabContents();
                activity.loadingView.dismiss();
                break;
            case 0x7b:
                Thread thread4 = new LiveListThread(activity);
                thread4.start();
                break;
            case 0x7c:
                Thread thread3 = new LiveList2002Thread(activity);
                thread3.start();
                break;
            case 0x7d:
                Thread thread2 = new LiveList2001Thread(activity);
                thread2.start();
                break;
            case 0x7e:
                Thread thread1 = new LiveList2003Thread(activity);
                thread1.start();
                break;
            // tabIndex is one-based, while pendingItems and tabContents are zero-based. A page is
            // created and appended when none exists at tabIndex − 1; otherwise only its adapter is
            // replaced. For example, tabIndex 3 with two pending pages creates page 2, and with
            // three pages it refreshes page 2. Appending lands at the right position only if pages
            // are requested in order.
            case 0x90:
                if (activity.tabIndex - 1 >= activity.pendingItems.size()) {
                    ListPageFragment listPageFragment = ListPageFragment.newInstance(
                            activity.tabIndex - 1, activity, activity, activity);
                    VideoListAdapter listAdapter = new VideoListAdapter(activity,
                            (ArrayList) activity.tabContents.get(activity.tabIndex - 1));
                    listPageFragment.setListAdapter(listAdapter);
                    activity.pendingItems.add(listPageFragment);
                } else {
                    VideoListAdapter listAdapter = new VideoListAdapter(activity,
                            (ArrayList) activity.tabContents.get(activity.tabIndex - 1));
                    ((ListPageFragment) activity.pendingItems.get(
                            activity.tabIndex - 1)).setListAdapter(listAdapter);
                    ((BaseAdapter) ((ListPageFragment) activity.pendingItems.get(
                            activity.tabIndex - 1)).getListAdapter()).notifyDataSetChanged();
                }
                break;
            case 0x4bb:
                Thread thread7 = new LiveSubList2001Thread(activity);
                thread7.start();
                break;
            case 0x4bc:
                Thread thread6 = new LiveSubList2002Thread(activity);
                thread6.start();
                break;
            case 0x4bd:
                Thread thread = new LiveSubList2003Thread(activity);
                thread.start();
                break;
        }
    }
}

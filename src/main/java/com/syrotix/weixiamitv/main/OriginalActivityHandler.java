/*
 * Drives OriginalActivity's tab loading as a loop of messages handled on this handler's thread.
 * Message 111 parses the tab list and sends 123. 123 starts three loader threads for the tab at
 * currentTabIndex, first sending 144 when an earlier tab exists. On 121, if the current tab's
 * cache flags 2, 3 and 4 are all set, it either refreshes that tab, when tabReloading is true, or
 * parses it, advances currentTabIndex and sends 123 again. 144 builds or refreshes the list page
 * of the tab just parsed, and 101 dismisses the loading view. The index, the tab lists and the
 * thread fields all live on the activity.
 */
package com.syrotix.weixiamitv.main;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.view.item.CacheListVo;

final class OriginalActivityHandler extends Handler {
    final OriginalActivity activity;

    OriginalActivityHandler(OriginalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {

        Object messageObject = message.obj;

        switch (message.what) {

            case 121:
                // The bounds check comes first so the get calls cannot run past the end once every
                // tab is done. Clearing flag 4 afterwards means a second 121 for the same
                // unchanged index fails this test until that flag is set again.
                if ((this.activity.currentTabIndex < this.activity.tabDataList
                        .size())
                        && (this.activity.tabDataList
                        .get(this.activity.currentTabIndex)
                        .isIscache2())
                        && (this.activity.tabDataList
                        .get(this.activity.currentTabIndex)
                        .isIscache3())
                        && (this.activity.tabDataList
                        .get(this.activity.currentTabIndex)
                        .isIscache4())) {
                    ((CacheListVo) this.activity.tabDataList
                            .get(this.activity.currentTabIndex))
                            .setIscache4(false);
                    if (!this.activity.tabReloading) {
                        this.activity.parseTabContent();
                        OriginalActivity activity = this.activity;
                        // Incrementing before sending 123 is what moves the loop on: 123 loads tab
                        // currentTabIndex, and the 144 it sends builds the page for
                        // currentTabIndex - 1, the tab parsed just above.
                        activity.currentTabIndex++;
                        activity.sendMessage("", 123);
                    } else {
                        this.activity.refreshTabContent();
                    }
                }
                break;

            case 123:
                // At index 0 there is no earlier tab, so no page is built.
                if (this.activity.currentTabIndex > 0) {
                    this.activity.sendMessage("", 144);
                }
                // Once the index reaches the tab count no loaders start, which ends the loop.
                if (this.activity.currentTabIndex < this.activity.tabDataList
                        .size()) {
                    // All three threads take the same tab's position string but different request
                    // codes. Each gets the activity's crashHandler before start, so its uncaught
                    // exceptions go there. The activity fields keep only the latest thread of each
                    // kind.
                    this.activity.secondaryThread = new LoadClassThread(
                            this.activity);
                    LoadClassThread.setParams(this.activity.secondaryThread,
                            this.activity.tabDataList
                                    .get(this.activity.currentTabIndex)
                                    .getPosStr(), CodeConstants.loadClassCode);
                    this.activity.secondaryThread
                            .setUncaughtExceptionHandler(this.activity.crashHandler);
                    this.activity.secondaryThread.start();

                    this.activity.tertiaryThread = new ReloadClassThread(
                            this.activity);
                    ReloadClassThread.setParams(this.activity.tertiaryThread,
                            this.activity.tabDataList
                                    .get(this.activity.currentTabIndex)
                                    .getPosStr(), CodeConstants.code1036);
                    this.activity.tertiaryThread
                            .setUncaughtExceptionHandler(this.activity.crashHandler);
                    this.activity.tertiaryThread.start();

                    this.activity.videoThread = new LoadPageThread(
                            this.activity);
                    LoadPageThread.startLoad(this.activity.videoThread,
                            this.activity.tabDataList
                                    .get(this.activity.currentTabIndex)
                                    .getPosStr(), CodeConstants.code1037);
                    this.activity.videoThread
                            .setUncaughtExceptionHandler(this.activity.crashHandler);
                    this.activity.videoThread.start();
                }
                break;

            case 144:
                VideoListAdapter videoListAdapter = null;

                // tabTitles gains one fragment per tab. If index - 1 is at or past its size, the
                // tab has no fragment yet. For example, with 2 fragments and currentTabIndex 3,
                // index 2 is new, so a fragment and its adapter are created and appended.
                // Otherwise the existing fragment gets a fresh adapter, the same slot in
                // tabFragments is replaced, and notifyDataSetChanged redraws the list.
                if (this.activity.currentTabIndex - 1 >= this.activity.tabTitles
                        .size()) {
                    ListPageFragment mListPageFragment = ListPageFragment
                            .newInstance(this.activity.currentTabIndex - 1,
                                    this.activity, this.activity,
                                    this.activity);
                    videoListAdapter = new VideoListAdapter(
                            this.activity,
                            this.activity.tabItems
                                    .get(this.activity.currentTabIndex - 1));
                    videoListAdapter.setListener(this.activity);
                    mListPageFragment.setListAdapter(videoListAdapter);
                    this.activity.tabTitles.add(mListPageFragment);
                    this.activity.tabFragments
                            .add(videoListAdapter);
                } else {
                    videoListAdapter = new VideoListAdapter(
                            this.activity,
                            this.activity.tabItems
                                    .get(this.activity.currentTabIndex - 1));
                    videoListAdapter.setListener(this.activity);
                    this.activity.tabTitles
                            .get(this.activity.currentTabIndex - 1)
                            .setListAdapter(videoListAdapter);
                    this.activity.tabFragments.set(
                            this.activity.currentTabIndex - 1,
                            videoListAdapter);
                    ((BaseAdapter) this.activity.tabTitles
                            .get(this.activity.currentTabIndex - 1)
                            .getListAdapter()).notifyDataSetChanged();
                }
                break;

            case 101:
                this.activity.loadingView.dismiss();
                break;

            case 111:
                // Parsing the tabs before sending 123 ensures tabDataList is filled when loading
                // starts at currentTabIndex.
                this.activity.parseTabs();
                this.activity.sendMessage("", 123);
                break;
        }
    }
}

/*
 * Builds the home screen's list rows from JSON strings cached per tab and rebuilds them when new
 * data arrives. onCreate starts a FilterThread; when a cached title list exists and no network is
 * available it builds the single home tab from preferences and parses it at once, otherwise it
 * posts type 111 to SlideMenuHandler. loadTabPage turns banners and videos into SlideContentVo
 * rows and attaches the pager; refreshTabPage parses new videos on top of those kept in
 * videoItems, while reloadTabPage empties videoItems first. tabs, tabPages and tabContents are
 * matched by index, and currentTab picks the entry every parse reads and writes.
 */
package com.syrotix.weixiamitv.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.customlistfragment.RefreshListener;
import com.syrotix.weixiamitv.date.callback.DateCallback;
import com.syrotix.weixiamitv.main.adapter.Dismissable;
import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.slidingtab.PagerSlidingTabStrip;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.NetworkUtil;
import com.syrotix.weixiamitv.util.PreferencesHelper;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.CacheListVo;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.view.item.TagVo;
import com.syrotix.weixiamitv.view.item.VideoItem2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen built from cached JSON per tab. Background threads load data and report back through
 * the handler. dismiss and refresh request the first page again.
 */
public class SlideMenuNewactivity extends BaseFragmentActivity implements DateCallback, Dismissable{

	public static SlideMenuNewactivity instance;

	/**
	 * tabPages holds one CacheListVo of cached JSON strings per tab and tabContents the matching
	 * list of finished rows at the same index; videoItems keeps every parsed video across
	 * loadTabPage and refreshTabPage calls until reloadTabPage clears it.
	 */
	ArrayList tabs = new ArrayList(), tabContents = new ArrayList(), tabPages = new ArrayList(), videoItems = new ArrayList();
	ClassListThread dataThread;
	ListLoadThread2 tabThread;
	/**
	 * Index into tabPages and tabContents used by every parse; this class only ever sets it to 0.
	 */
	int currentTab;
	
	private RefreshListener contentFragment;
	
	PreferencesHelper settings;

	private PagerSlidingTabStrip tabStrip;
	private MenuPagerAdapter pagerAdapter;
	VideoListAdapter drawerAdapter;
	private ViewPager viewPager;

	boolean initialized;
	/**
	 * Saved under the key "currentColor" in onSaveInstanceState and read back from the same key on
	 * restore.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Receives the cached title list string when the offline cache path runs.
	 */
	private String userToken = "";
	String cachedData = "";
	
	/**
	 * Set to true by refresh; onCreate resets it to false.
	 */
	boolean loaded = false;
	ArrayList menuItems = new ArrayList();

	private FilterThread initThread;
	private Handler handler = new SlideMenuHandler(this);

	private NetworkUtil networkHelper;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slide_menu3);

		this.instance = this;

		//这个是百度分析代码 统计活跃量
		StatService.onEvent(this, "20160805154401", "pass", 1);

		//加载UI
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The tab strip stays hidden, although loadTabPage still binds it to the pager.
		tabStrip.setVisibility(View.GONE);
		viewPager = (ViewPager) this.findViewById(R.id.pager);

		currentTab = 0;

		settings = new PreferencesHelper(this);
		networkHelper = new NetworkUtil();

		initialized = false;
		loaded = false;
		videoItems = new ArrayList();

		contentFragment = new EmptyLoadListener(this);

		// Started on every create, whether or not the cache is used, with code1011 as its url and
		// crashHandler receiving any uncaught exception.
		initThread = new FilterThread(this);
		initThread.url = CodeConstants.code1011;
		initThread.setUncaughtExceptionHandler(crashHandler);
		initThread.start();

		// The cache is used only when the title list is non-empty and the network is unavailable;
		// with a connection the screen always goes the message 111 route instead.
		if(!settings.getBottomSyTitleList().equals("") && !networkHelper.isNetworkAvailable(this)){
			initialized = true;
			userToken = settings.getBottomSyTitleList();
			initTabs();

			// initTabs leaves exactly one tab, so this runs once with i = 0, copying cached
			// strings 2, 3 and 4 into that tab before loadTabPage parses the tab at currentTab.
			for(int i=0; i<tabs.size(); i++ ){

				if(currentTab < tabPages.size()) {
					((CacheListVo) tabPages.get(i)).setList2Str(settings.getBottomSyList(i,2));
					((CacheListVo) tabPages.get(i)).setList3Str(settings.getBottomSyList(i,3));
					((CacheListVo) tabPages.get(i)).setList4Str(settings.getBottomSyList(i,4));

					loadTabPage();
				}

			}}
		// Reached whenever the cache was not used; the empty payload and type 111 are handed to
		// SlideMenuHandler.
		if(!initialized) {
			postMessage("", 111);
			return;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataThread != null)
			dataThread.interrupt();
		if (tabThread != null)
			tabThread.interrupt();
		if (initThread != null)
			initThread.interrupt();
		// Removes only queued messages whose what is 0; a pending type 111 message stays in the
		// queue.
		handler.removeMessages(0);
	}

	// 菜单栏
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_slide_menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();


		// Every item, whatever its id, is passed straight to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentColor", currentColor);
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		currentColor = inState.getInt("currentColor");
	}

	public final void postMessage(String strObj, int messageType) {

		// Message.obtain reuses a pooled message; the text travels in obj and the type code in
		// what.
		Message message = Message.obtain();
		message.obj = strObj;
		message.what = messageType;
		handler.sendMessage(message);

	}


	/**
	 * 初始化首页标签
	 *
	 */
	public final void initTabs(){

		// tabs is replaced while tabPages and tabContents are appended to, so the three stay
		// index-matched only when this runs once per screen.
		tabs = new ArrayList();

		TagVo homeTag = new TagVo("首页", "1001");

		// The home tab's posStr is "1001", which dismiss and refresh later send as the load
		// category.
		CacheListVo slideContentItem = new CacheListVo();
		slideContentItem.setPosStr("1001");
		tabPages.add(slideContentItem);

		tabs.add(homeTag);




		// One empty row list per tab gives tabContents a slot at each index for the later
		// set(currentTab, ...) calls to replace; without it set would throw
		// IndexOutOfBoundsException.
		for(int i=0; i<tabPages.size(); i++){
			ArrayList slideContentItems = new ArrayList();
			tabContents.add(slideContentItems);
		}
	}


	/**
	 * 解析当前标签页缓存的数据并生成列表项
	 *
	 */
	public final void loadTabPage() {
		// list1Items collects banners, mList1Items this response's videos, mList2Items the videos
		// reordered for pairing and listItems the finished rows.
		ArrayList list1Items = new ArrayList();
		ArrayList mList1Items = new ArrayList();
		ArrayList mList2Items = new ArrayList();
		ArrayList listItems = new ArrayList();

		listItems.clear();


		try {


			// Everything, videos included, is built only when the banner string (list 2) is
			// non-empty; otherwise tabContents keeps its previous rows and the pager is not
			// attached.
			if (((CacheListVo) tabPages.get(currentTab)).getList2Str() != null && !((CacheListVo) tabPages.get(currentTab)).getList2Str().equals("")) {



				JSONArray boards3 = new JSONArray(((CacheListVo) tabPages.get(currentTab)).getList2Str());
				for (int i = 0; i < boards3.length(); i++) {
					Object result3 = boards3.get(i);
					JSONObject resultObject3 = new JSONObject(result3.toString());
					BannerItem bannerItem = new BannerItem(
							nullToEmpty(resultObject3.getString("summary")),
							nullToEmpty(resultObject3.getString("title")),
							nullToEmpty(resultObject3.getString("resid")),
							nullToEmpty(resultObject3.getString("showtime")),
							nullToEmpty(resultObject3.getString("imgurl")));
					list1Items.add(bannerItem);
				}

				// Video string (list 3); each parsed item also goes into videoItems so that a
				// later refreshTabPage pairs against it.
				if (!((CacheListVo) tabPages.get(currentTab)).getList3Str().equals("")) {
					JSONArray boards = new JSONArray(((CacheListVo) tabPages.get(currentTab)).getList3Str());
					for (int i = 0; i < boards.length(); i++) {
						Object result = boards.get(i);
						JSONObject resultObject = new JSONObject(result.toString());
						VideoItem2 item = new VideoItem2(
								nullToEmpty(resultObject.getString("resduration")),
								nullToEmpty(resultObject.getString("classcode")),
								nullToEmpty(resultObject.getString("resid")),
								nullToEmpty(resultObject.getString("tag")),
								nullToEmpty(resultObject.getString("classname")),
								nullToEmpty(resultObject.getString("resdesc")),
								nullToEmpty(resultObject.getString("showtype")),
								nullToEmpty(resultObject.getString("title")),
								nullToEmpty(resultObject.getString("resname")),
								nullToEmpty(resultObject.getString("authorid")),
								nullToEmpty(resultObject.getString("filename")),
								nullToEmpty(resultObject.getString("filetype")),
								nullToEmpty(resultObject.getString("resdetail")),
								nullToEmpty(resultObject.getString("preimgurl")),
								nullToEmpty(resultObject.getString("playcounts")),
								nullToEmpty(resultObject.getString("preimgwh")),
								nullToEmpty(resultObject.getString("resurl")));

						item.setAuthorname(nullToEmpty(resultObject.getString("authorname")));

						mList1Items.add(item);
						videoItems.add(item);
					}
				}

				// showtype 为 2 的条目两两配对
				int isfeatured=0 ;
				// While isfeatured is 1, temp holds the index of a showtype 2 item waiting for a
				// partner; both are emitted together when the next showtype 2 item arrives, so
				// items in between move ahead. For showtypes [2,1,2,2,2] the order becomes items
				// 1,0,2,3,4.
				int temp=-1;

				for(int i=0; i < mList1Items.size(); i++ ) {
					VideoItem2 mItem = (VideoItem2) mList1Items.get(i);
					if (mItem.getShowtype() != null  && mItem.getShowtype().equals("2")) {
						if(isfeatured==0) {
							//最后一个
							if(i+1==mList1Items.size()) {
								// A showtype 2 item that is last and unpaired is added here, and
								// the check after the loop does not add it again because temp+1
								// then equals the size.
								mList2Items.add((VideoItem2) mList1Items.get(i));
								isfeatured=1;
								temp=i;
							} else {
								isfeatured=1;
								temp=i;
							}
						} else {
							mList2Items.add((VideoItem2) mList1Items.get(temp));
							mList2Items.add((VideoItem2) mList1Items.get(i));
							isfeatured=0;
						}
					} else {
						mList2Items.add((VideoItem2) mList1Items.get(i));
					}
				}
				// A featured item left without a partner, and not the last one, is kept at the end.
				if(isfeatured==1 && temp+1 < mList1Items.size()) {
					mList2Items.add((VideoItem2) mList1Items.get(temp));
				}

				SlideContentVo headerItem = new SlideContentVo();

				// The banner header is type 1 with jumpType "7" and always goes first, which is
				// why refreshTabPage and reloadTabPage look for it at row 0.
				if(list1Items.size() > 0) {
					headerItem.setAdList(list1Items);

					headerItem.setType(1);
					headerItem.setJumpType("7");
					listItems.add(headerItem);
				}


				if(mList2Items.size() > 0) {

					// Showtype "1" yields a single row of type 6; anything else yields a type 8
					// row that also takes the next entry, whatever its showtype, as its second
					// half. Example: A(1), B(2), C(2), D(0) become row 6 [A], row 8 [B, C] and row
					// 8 [D] marked isodd "1".
					for (int i = 0; i < mList2Items.size(); i++) {
						VideoItem2 mItem = (VideoItem2) mList2Items.get(i);
						SlideContentVo listItem = new SlideContentVo();
						if(mItem.getShowtype() != null && mItem.getShowtype().equals("1")) {
							listItem.setTitle1(mItem.getTitle());
							listItem.setSummary1(mItem.getResdesc());
							listItem.setPreimg1(mItem.getPreimgurl());
							listItem.setResid1(mItem.getResid());
							listItem.setClassid(mItem.getClasscode());
							listItem.setAuthorname(mItem.getAuthorname());
							listItem.setTabType(mItem.getClasscode());
							listItem.setType(6);
						} else {
							listItem.setResname1(mItem.getTitle());
							listItem.setSummary1(mItem.getResdesc());
							listItem.setPreimg1(mItem.getPreimgurl());
							listItem.setResid1(mItem.getResid());
							listItem.setClassid(mItem.getClasscode());
							listItem.setAuthorname(mItem.getAuthorname());
							listItem.setTabType(mItem.getClasscode());
							listItem.setType(8);
							if(i+1 < mList2Items.size()) {
								// ++i consumes the partner so the loop does not turn it into a row
								// of its own.
								mItem = (VideoItem2) mList2Items.get(++i);
								listItem.setResname2(mItem.getTitle());
								listItem.setSummary2(mItem.getResdesc());
								listItem.setPreimg2(mItem.getPreimgurl());
								listItem.setResid2(mItem.getResid());
								listItem.setClassname2(mItem.getClassname());
								listItem.setAuthorname2(mItem.getAuthorname());
								listItem.setTabType2(mItem.getClasscode());
							} else {
								// A type 8 row with no second entry is flagged odd so it can be
								// drawn half-filled.
								listItem.setIsodd("1");
							}
						}
						listItems.add(listItem);
					}
				}

				// Replaces the whole row list for the tab, banner header included.
				tabContents.set(currentTab, listItems);

				// Only tab 0 creates the pager adapter, attaches it and binds the tab strip; a
				// failure there is printed without undoing the rows already stored.
				if(currentTab==0) {
					try {
						pagerAdapter = new MenuPagerAdapter(this, getSupportFragmentManager());
						viewPager.setAdapter(pagerAdapter);

						// 4 dp converted to pixels for the screen density, for example 8 px at
						// density 2.0.
						final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
						viewPager.setPageMargin(pageMargin);

						tabStrip.setViewPager(viewPager);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 追加当前标签页的数据并重建列表
	 */
	public final void refreshTabPage() {

		// videoItems is not cleared first, so the pairing below covers all videos gathered since
		// the last reload plus this response.
		ArrayList mList1Items = new ArrayList();
		ArrayList mList2Items = new ArrayList();
		ArrayList mList3Items = new ArrayList();
		ArrayList listItems = new ArrayList();

		listItems.clear();


		try {

			// getList3Str is compared without a null check, so this path expects the tab's video
			// string to have been set.
			if (!((CacheListVo) tabPages.get(currentTab)).getList3Str().equals("")) {
				JSONArray boards = new JSONArray(((CacheListVo) tabPages.get(currentTab)).getList3Str());
				for (int i = 0; i < boards.length(); i++) {
					Object result = boards.get(i);
					JSONObject resultObject = new JSONObject(result.toString());
					VideoItem2 item = new VideoItem2(
							nullToEmpty(resultObject.getString("resduration")),
							nullToEmpty(resultObject.getString("classcode")),
							nullToEmpty(resultObject.getString("resid")),
							nullToEmpty(resultObject.getString("tag")),
							nullToEmpty(resultObject.getString("classname")),
							nullToEmpty(resultObject.getString("resdesc")),
							nullToEmpty(resultObject.getString("showtype")),
							nullToEmpty(resultObject.getString("title")),
							nullToEmpty(resultObject.getString("resname")),
							nullToEmpty(resultObject.getString("authorid")),
							nullToEmpty(resultObject.getString("filename")),
							nullToEmpty(resultObject.getString("filetype")),
							nullToEmpty(resultObject.getString("resdetail")),
							nullToEmpty(resultObject.getString("preimgurl")),
							nullToEmpty(resultObject.getString("playcounts")),
							nullToEmpty(resultObject.getString("preimgwh")),
							nullToEmpty(resultObject.getString("resurl")));

					item.setAuthorname(nullToEmpty(resultObject.getString("authorname")));
					mList1Items.add(item);
					videoItems.add(item);

				}
			}

			// showtype 为 2 的条目两两配对
			int isfeatured=0 ;
			int temp=-1;

			// Pairing runs over the whole of videoItems, so every call rebuilds all rows from the
			// start rather than appending new rows to the old ones.
			for(int i=0; i < videoItems.size(); i++ ) {
				VideoItem2 mItem = (VideoItem2) videoItems.get(i);
				if (mItem.getShowtype() != null  && mItem.getShowtype().equals("2")) {
					if(isfeatured==0) {
						//最后一个
						if(i+1==videoItems.size()) {
							mList2Items.add((VideoItem2) videoItems.get(i));
							isfeatured=1;
							temp=i;
						} else {
							isfeatured=1;
							temp=i;
						}
					} else {
						mList2Items.add((VideoItem2) videoItems.get(temp));
						mList2Items.add((VideoItem2) videoItems.get(i));
						isfeatured=0;
					}
				} else {
					mList2Items.add((VideoItem2) videoItems.get(i));
				}
			}
			// A featured item left without a partner, and not the last one, is kept at the end.
			if(isfeatured==1 && temp+1 < videoItems.size()) {
				mList2Items.add((VideoItem2) videoItems.get(temp));
			}

			// With no videos at all the entry becomes an empty list, so the banner header is
			// dropped as well.
			if(mList2Items.size() > 0) {

				// Row 0 of the current list is carried over unchanged when it is the banner header
				// (type 1); a list without banners, or an empty one, has no header to keep.
				ArrayList shownRows = (ArrayList) tabContents.get(currentTab);
				if (!shownRows.isEmpty() && ((SlideContentVo) shownRows.get(0)).getType() == 1)
					mList3Items.add((SlideContentVo) shownRows.get(0));

				for (int i = 0; i < mList2Items.size(); i++) {
					VideoItem2 mItem = (VideoItem2) mList2Items.get(i);
					SlideContentVo listItem = new SlideContentVo();
					if(mItem.getShowtype() != null && mItem.getShowtype().equals("1")) {
						listItem.setTitle1(mItem.getTitle());
						listItem.setSummary1(mItem.getResdesc());
						listItem.setPreimg1(mItem.getPreimgurl());
						listItem.setResid1(mItem.getResid());
						listItem.setClassid(mItem.getClasscode());
						listItem.setAuthorname(mItem.getAuthorname());
						listItem.setTabType(mItem.getClasscode());
						listItem.setType(6);
					} else {
						listItem.setResname1(mItem.getTitle());
						listItem.setSummary1(mItem.getResdesc());
						listItem.setPreimg1(mItem.getPreimgurl());
						listItem.setResid1(mItem.getResid());
						listItem.setClassid(mItem.getClasscode());
						listItem.setAuthorname(mItem.getAuthorname());
						listItem.setTabType(mItem.getClasscode());
						listItem.setType(8);
						if(i+1 < mList2Items.size()) {
							mItem = (VideoItem2) mList2Items.get(++i);
							listItem.setResname2(mItem.getTitle());
							listItem.setSummary2(mItem.getResdesc());
							listItem.setPreimg2(mItem.getPreimgurl());
							listItem.setResid2(mItem.getResid());
							listItem.setClassname2(mItem.getClassname());
							listItem.setAuthorname2(mItem.getAuthorname());
							listItem.setTabType2(mItem.getClasscode());
						} else {
							listItem.setIsodd("1");
						}
					}
					mList3Items.add(listItem);
				}
			}

			tabContents.set(currentTab, mList3Items);

			if(currentTab==0) {
				for (int i = 0; i < ((ArrayList) tabContents.get(0)).size(); i++) {
				}
				// Only tab 0's rows are handed to drawerAdapter; other tabs are only stored in
				// tabContents.
				drawerAdapter.setItems((List) tabContents.get(0));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * 清空后重新解析当前标签页的数据并重建列表
	 */
	public final void reloadTabPage() {

		ArrayList mList1Items = new ArrayList();
		ArrayList mList2Items = new ArrayList();
		ArrayList mList3Items = new ArrayList();
		ArrayList listItems = new ArrayList();

		listItems.clear();
		// Clearing videoItems first makes this a full replacement: only the current response is
		// paired and shown.
		videoItems.clear();

		try {

			if (!((CacheListVo) tabPages.get(currentTab)).getList3Str().equals("")) {
				JSONArray boards = new JSONArray(((CacheListVo) tabPages.get(currentTab)).getList3Str());
				for (int i = 0; i < boards.length(); i++) {
					Object result = boards.get(i);
					JSONObject resultObject = new JSONObject(result.toString());
					VideoItem2 item = new VideoItem2(
							nullToEmpty(resultObject.getString("resduration")),
							nullToEmpty(resultObject.getString("classcode")),
							nullToEmpty(resultObject.getString("resid")),
							nullToEmpty(resultObject.getString("tag")),
							nullToEmpty(resultObject.getString("classname")),
							nullToEmpty(resultObject.getString("resdesc")),
							nullToEmpty(resultObject.getString("showtype")),
							nullToEmpty(resultObject.getString("title")),
							nullToEmpty(resultObject.getString("resname")),
							nullToEmpty(resultObject.getString("authorid")),
							nullToEmpty(resultObject.getString("filename")),
							nullToEmpty(resultObject.getString("filetype")),
							nullToEmpty(resultObject.getString("resdetail")),
							nullToEmpty(resultObject.getString("preimgurl")),
							nullToEmpty(resultObject.getString("playcounts")),
							nullToEmpty(resultObject.getString("preimgwh")),
							nullToEmpty(resultObject.getString("resurl")));

					item.setAuthorname(nullToEmpty(resultObject.getString("authorname")));
					mList1Items.add(item);
					videoItems.add(item);

				}
			}

			// showtype 为 2 的条目两两配对
			int isfeatured=0 ;
			int temp=-1;

			for(int i=0; i < videoItems.size(); i++ ) {
				VideoItem2 mItem = (VideoItem2) videoItems.get(i);
				if (mItem.getShowtype() != null  && mItem.getShowtype().equals("2")) {
					if(isfeatured==0) {
						//最后一个
						if(i+1==videoItems.size()) {
							mList2Items.add((VideoItem2) videoItems.get(i));
							isfeatured=1;
							temp=i;
						} else {
							isfeatured=1;
							temp=i;
						}
					} else {
						mList2Items.add((VideoItem2) videoItems.get(temp));
						mList2Items.add((VideoItem2) videoItems.get(i));
						isfeatured=0;
					}
				} else {
					mList2Items.add((VideoItem2) videoItems.get(i));
				}
			}
			// A featured item left without a partner, and not the last one, is kept at the end.
			if(isfeatured==1 && temp+1 < videoItems.size()) {
				mList2Items.add((VideoItem2) videoItems.get(temp));
			}

			if(mList2Items.size() > 0) {

				// This method parses only videos, so the banner header is taken from the rows
				// shown before.
				ArrayList shownRows = (ArrayList) tabContents.get(currentTab);
				if (!shownRows.isEmpty() && ((SlideContentVo) shownRows.get(0)).getType() == 1)
					mList3Items.add((SlideContentVo) shownRows.get(0));

				for (int i = 0; i < mList2Items.size(); i++) {
					VideoItem2 mItem = (VideoItem2) mList2Items.get(i);
					SlideContentVo listItem = new SlideContentVo();
					if(mItem.getShowtype() != null && mItem.getShowtype().equals("1")) {
						listItem.setTitle1(mItem.getTitle());
						listItem.setSummary1(mItem.getResdesc());
						listItem.setPreimg1(mItem.getPreimgurl());
						listItem.setResid1(mItem.getResid());
						listItem.setClassid(mItem.getClasscode());
						listItem.setAuthorname(mItem.getAuthorname());
						listItem.setTabType(mItem.getClasscode());
						listItem.setType(6);
					} else {
						listItem.setResname1(mItem.getTitle());
						listItem.setSummary1(mItem.getResdesc());
						listItem.setPreimg1(mItem.getPreimgurl());
						listItem.setResid1(mItem.getResid());
						listItem.setClassid(mItem.getClasscode());
						listItem.setAuthorname(mItem.getAuthorname());
						listItem.setTabType(mItem.getClasscode());
						listItem.setType(8);
						if(i+1 < mList2Items.size()) {
							mItem = (VideoItem2) mList2Items.get(++i);
							listItem.setResname2(mItem.getTitle());
							listItem.setSummary2(mItem.getResdesc());
							listItem.setPreimg2(mItem.getPreimgurl());
							listItem.setResid2(mItem.getResid());
							listItem.setClassname2(mItem.getClassname());
							listItem.setAuthorname2(mItem.getAuthorname());
							listItem.setTabType2(mItem.getClasscode());
						} else {
							listItem.setIsodd("1");
						}
					}
					mList3Items.add(listItem);
				}
			}

			// Replaces the tab's rows with the rebuilt list, the carried-over header first when
			// there was one.
			tabContents.set(currentTab, mList3Items);

			if(currentTab==0) {
				drawerAdapter.setItems((List) tabContents.get(0));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds eight fixed labels and appends them to tabs through addMenuItems.
	 */
	public final void initMenuItems(){
		ArrayList list1Items = new ArrayList();
		ArrayList list2Items = new ArrayList();

		list1Items.add(new TagVo("首页"));


		list1Items.add(new TagVo("漳州二套"));
		list1Items.add(new TagVo("直播房间"));
		list1Items.add(new TagVo("活动直播"));
		list1Items.add(new TagVo("漳州出品"));
		list1Items.add(new TagVo("漳州拍客"));
		list1Items.add(new TagVo("个人空间"));
		list1Items.add(new TagVo("漳州微TV"));

		addMenuItems(list1Items);
	}

	/**
	 * Maps null, empty, "null" and "NULL" to empty; other spellings such as "Null" pass through
	 * unchanged.
	 */
	private static String nullToEmpty(String value) {

		if (value == null || value.equals("") || value.equals("null") || value.equals("NULL"))
			value = "";

		return value;
	}

	private  void addMenuItems(ArrayList items){

		// Each new TagVo gets its position in the input list as index, counted from 0 without
		// regard to tabs already present; items are appended, so existing tabs keep their places.
		for(int i=0; i<items.size(); i++) {
			TagVo tag = new TagVo(i, ((TagVo)items.get(i)).getText());
			this.tabs.add(tag);
		}
	}

	@Override
	public final void dismiss(){
		// Starts a fresh load of tab 0's category with code1010; the field keeps only the newest
		// thread, which is the one onDestroy interrupts.
		tabThread = new ListLoadThread2(this);
		tabThread.category = ((CacheListVo) tabPages.get(0)).getPosStr(); tabThread.url = CodeConstants.code1010;
		tabThread.setUncaughtExceptionHandler(crashHandler);
		tabThread.start();
	}

	@Override
	public final void refresh() {

		((CacheListVo) tabPages.get(currentTab)).setDataStartPosition("" + 0);
		loaded = true;

		tabThread = new ListLoadThread2(this);
		// The category is read from tab 0 even when currentTab points elsewhere.
		tabThread.category = ((CacheListVo) tabPages.get(0)).getPosStr(); tabThread.url = CodeConstants.code1010;
		tabThread.setUncaughtExceptionHandler(crashHandler);
		tabThread.start();

	}
}

/*
 * Shows a tabbed pager of picture and video lists, with tab titles and per-tab list JSON coming
 * either from background loader threads or from strings cached in preferences. onCreate either
 * starts a title loader and returns with the loading view up, or reads the cached titles, parses
 * them into tabs and builds each tab's rows from its cached JSON. Each row is a SlideContentVo
 * that holds two resources side by side; tab 0 may also start with a banner row. The selected tab
 * index is shared through preferences: the page listener writes it, and refresh and dismiss read
 * it into tabIndexText, which appendTabItems and reloadTabItems parse to choose the tab they
 * rebuild or extend. postMessage wraps a string and code into a Message for the handler.
 */
package com.syrotix.weixiamitv.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.date.callback.DateCallback;
import com.syrotix.weixiamitv.main.adapter.Dismissable;
import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.slidingtab.PagerSlidingTabStrip;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.NetworkUtil;
import com.syrotix.weixiamitv.util.PreferencesHelper;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.CacheListVo;
import com.syrotix.weixiamitv.view.item.ResourceDetailVo;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.view.item.TagVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZFZONEActivity extends BaseFragmentActivity  implements DateCallback,Dismissable {
	
	/**
	 * One TagVo per tab, built from each title entry's titles and classcode; parseTabsJson
	 * replaces the whole list, and its size bounds the row-building loop in onCreate.
	 */
	ArrayList<TagVo> tabs = new ArrayList<TagVo>();
	/**
	 * Rows per tab, indexed by tab position in the same order as tabs. parseTabsJson adds one
	 * empty list per tab so that tabContents.set(currentTab, ...) always has a slot to replace.
	 */
	ArrayList<ArrayList<SlideContentVo>> tabContents = new ArrayList<ArrayList<SlideContentVo>>();
	/**
	 * Per-tab cached JSON strings and class code, in tab order; parseTabsJson appends to it and
	 * never clears it.
	 */
	ArrayList<CacheListVo> tabInfos = new ArrayList<CacheListVo>();
	/**
	 * Adapters indexed by tab. appendTabItems and reloadTabItems push the rebuilt rows into the
	 * adapter at the tab's index, so an adapter must be there before either runs.
	 */
	ArrayList<VideoListAdapter> tabViews = new ArrayList<VideoListAdapter>();
	ArrayList<ListPageFragment> pendingItems = new ArrayList<ListPageFragment>();

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private ClassPagerAdapter pagerAdapter;
	/**
	 * Carried across recreation through onSaveInstanceState and onRestoreInstanceState under the
	 * key currentColor.
	 */
	private int currentColor = 0xFF666666;
	
	PreferencesHelper prefs;
	/**
	 * Title-list JSON that parseTabsJson reads; onCreate fills it from preferences only on the
	 * cached path.
	 */
	String jsonData = "";
	boolean loaded, loadingMore;
	
	ArrayList playedItem = new ArrayList();
	/**
	 * -1 means no index is known. The loaders set it from the last non-empty subindex in a tab-0
	 * list, and dismiss steps it down by one.
	 */
	int playingIndex = -1; 
	
	boolean refreshing = false;
	int pageIndex, pageSize;
	
	/**
	 * Bound to this activity; onDestroy removes its pending what-0 messages.
	 */
	private Handler handler = new ZZFZONEHandler(this);
	private NetworkUtil connectionUtil;
	private String tabIndexText;
	
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * newer instance's reference is not wiped by an older one being destroyed.
	 */
	public static ZZFZONEActivity instance;
	/**
	 * onDestroy interrupts this thread and each loader thread below if it was ever started.
	 */
	private ZZFZONETitleLoader dataThread;
	ZZFZONEClassLoader mediaThread;
	ClassListLoadThread syncThread;
	ClassListPageThread refreshThread;
	/**
	 * Tab index that loadPageItems and loadSectionItems read. refresh, dismiss, appendTabItems and
	 * reloadTabItems declare a local of the same name parsed from preferences, so they never
	 * change this field.
	 */
	int currentTab;
	SubClassListLoadThread pageThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zzfzone);
		instance = this;
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		viewPager = (ViewPager)findViewById(R.id.pager);
		currentTab = 0;
		prefs = new PreferencesHelper(this);
		connectionUtil = new NetworkUtil();
		loaded = false;
		loadingMore = false;
		refreshing = false;
		playingIndex = -1;
		pageIndex = 0;
		pageSize = 10;
		// refresh and dismiss read the selected tab from preferences, so resetting it here makes
		// them act on tab 0 until another tab is saved.
		prefs.saveSelectTab("0");
		// Without a cached title list, or when online, the titles are fetched; offline the cache is used
		if(prefs.getBottomZzpkTitleList().equals("") || NetworkUtil.isConnected(this)){
			// loaded was set false a few lines above, so this branch runs whenever the outer test
			// passes.
			if(!loaded){
				// The loading view stays up until loadPageItems dismisses it.
				loadingView.showLoading();		
				dataThread = new ZZFZONETitleLoader(this);	
				// The thread gets its parameters before start(), and crash handling is attached
				// before the thread runs.
				ZZFZONETitleLoader.setParams(dataThread, "4", CodeConstants.code1001);
				dataThread.setUncaughtExceptionHandler(crashHandler);
				dataThread.start();
				// Returning skips the cached path, so the tabs are built later from the loader's
				// results and not here.
				return;	
			}
		}
		// Reached only when cached titles exist and the device is offline.
		loaded = true;
		jsonData = prefs.getBottomZzpkTitleList();
		// Fills tabs, tabInfos and tabContents, which the loop below needs before it can index by
		// tab.
		parseTabsJson();
		// loadPageItems (tab 0) and loadSectionItems (the others) read the field currentTab, so the
		// counter must advance once per tab. It starts at 0, so the pager is built on the first
		// pass, before the later tabs are filled. Each list comes back from the slot its loader
		// saved it in: tab 0 keeps list 2 in slot 2 and list 4 in 3, the others list 3 in 2 and
		// list 5 in 1.
		for(int i=0;i<tabs.size();i++){
			tabInfos.get(i).setList2Str(prefs.getBottomZzpkList(i, 2));
			tabInfos.get(i).setList3Str(prefs.getBottomZzpkList(i, 2));
			tabInfos.get(i).setList4Str(prefs.getBottomZzpkList(i, 3));
			tabInfos.get(i).setList5Str(prefs.getBottomZzpkList(i, 1));
			if(i==0) loadPageItems(); else loadSectionItems();
			currentTab++;
		}
	}
	
	@Override
	public void onResume(){
		// Closes a still-open player screen before this one comes back to the front.
		if(PlayVideoNewActivity.instance2!=null) PlayVideoNewActivity.instance2.finish();
		super.onResume();
	}
	
	/**
	 * Needs tab 0's rows in tabContents first. That is why it runs from the row builders when
	 * currentTab is 0, and not from onCreate directly.
	 */
	private void initPager(){
		pagerAdapter = new ClassPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Converts 4dp to pixels, truncated by the cast; for example, a density of 2.0 gives 8
		// pixels and a density of 1.5 gives 6.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// The strip is bound after the adapter is set, so it reads the page titles from an adapter
		// that already exists.
		tabStrip.setViewPager(viewPager);
		// The refresh and load-more handlers read the selected tab from the preferences.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				prefs.saveSelectTab(String.valueOf(position));
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_bomei, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loaders so none of them keeps running for a destroyed activity.
		if(dataThread != null) dataThread.interrupt();
		if(mediaThread != null) mediaThread.interrupt();
		if(syncThread != null) syncThread.interrupt();
		if(pageThread != null) pageThread.interrupt();
		if(refreshThread != null) refreshThread.interrupt();
		// Only messages with what 0 are removed; messages with other codes stay queued.
		this.handler.removeMessages(0);
		if(instance == this) instance = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentColor", currentColor);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The bundle passed here is non-null, so reading it directly is enough; a missing key
		// would give 0.
		currentColor = savedInstanceState.getInt("currentColor");
	}

	@Override
	public void refresh() {
		loadingMore = false;
		refreshing = true;
		// Builds a fresh helper so the tab index that the page listener saved is the one read.
		prefs= new PreferencesHelper(this);
		tabIndexText = prefs.getSelectTab();
		playingIndex = -1;
		// parseInt throws NumberFormatException if the stored value is not a number; trim drops
		// surrounding spaces first.
		int currentTab = Integer.parseInt(tabIndexText.trim());
		tabInfos.get(currentTab).setDataStartPosition("0");
		if(currentTab==0){
			pageThread = new SubClassListLoadThread(this);
			// The tab's class code, taken from the title JSON, is the loader's parameter together
			// with code1044.
			SubClassListLoadThread.setParams(pageThread, 
					tabInfos.get(currentTab).getPosStr(), 
					CodeConstants.code1044);
			pageThread.resetIndex();
			pageThread.setUncaughtExceptionHandler(crashHandler);
			pageThread.start();
		} 
	}
	
	@Override
	public void dismiss() {
		prefs = new PreferencesHelper(this);
		tabIndexText = prefs.getSelectTab();
		int currentTab = Integer.parseInt(tabIndexText.trim());
		if(currentTab==0&&playingIndex>1){
			// Unlike refresh, this leaves the tab's start position untouched.
			loadingMore = true;
			playingIndex--;
			pageThread = new SubClassListLoadThread(this);
			SubClassListLoadThread.setParams(pageThread, 
					tabInfos.get(currentTab).getPosStr(), 
					CodeConstants.code1044);
			pageThread.resetIndex();
			pageThread.setUncaughtExceptionHandler(crashHandler);
			pageThread.start();
		}
	}
	
	// Hands a message to the handler
	public final void postMessage(String str, int code) {
		// Message.obtain reuses a pooled Message where it can, and sendMessage may be called from
		// any thread.
		Message msg = Message.obtain();
		msg.obj = str;
		msg.what = code;
		this.handler.sendMessage(msg);
	}
	
	/**
	 * For every array element, builds a TagVo from titles and classcode and a CacheListVo holding
	 * the classcode. A list of 3 elements therefore gives 3 tabs, 3 infos and 3 empty content
	 * lists.
	 */
	public final void parseTabsJson() {
		try{		
			JSONArray jsonArray = new JSONArray(jsonData);
			// tabs is replaced while tabInfos keeps its earlier entries, so the two stay aligned
			// only on the first call.
			tabs = new ArrayList<TagVo>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Object jsonObj = jsonArray.get(i);
				JSONObject json = new JSONObject(jsonObj.toString());
				// getString throws JSONException when a key is missing; the catch below then stops
				// parsing at that element.
				TagVo ti = new TagVo(nullToEmpty(json.getString("titles")),nullToEmpty(json.getString("classcode")));
				CacheListVo clv =new CacheListVo();
				clv.setPosStr(json.getString("classcode"));
				tabInfos.add(clv);
				tabs.add(ti);
			}	
			// Sized by tabInfos, so there is one empty row list for each info entry.
			for (int j = 0; j < tabInfos.size(); j++) {
				ArrayList items = new ArrayList();
				tabContents.add(items);
			}
		}catch (JSONException e) {				
		 	e.printStackTrace();
		}		
	}
	
	/**
	 * Builds tab currentTab's rows from list 2 (banner entries) and list 4 (resources), stores
	 * them in tabContents and builds the pager when on tab 0. It always hides the loading view,
	 * even after a JSON error.
	 */
	public final void loadPageItems() {
		ArrayList ads = new ArrayList();
		ArrayList sections = new ArrayList<ResourceDetailVo>();
		ArrayList items = new ArrayList();
		items.clear();
		try{		
			// An empty string means no cached list, so the parse is skipped and no banner row is
			// made.
			if(!tabInfos.get(currentTab).getList2Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList2Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					BannerItem item = new BannerItem(nullToEmpty(json.getString("summary")),
							nullToEmpty(json.getString("title")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("showtime")),							
							nullToEmpty(json.getString("imgurl")));
					ads.add(item);
				}	
			}
			// Same rule for the resource list: an empty string gives no resource rows.
			if(!tabInfos.get(currentTab).getList4Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList4Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					ResourceDetailVo pi;
					pi = new ResourceDetailVo(
							nullToEmpty(json.getString("resduration")),
							nullToEmpty(json.getString("subindex")),       
							nullToEmpty(json.getString("classcode")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("tag")),
							nullToEmpty(json.getString("classname")),
							nullToEmpty(json.getString("resdesc")),
							nullToEmpty(json.getString("title")),
							nullToEmpty(json.getString("zan")),
							nullToEmpty(json.getString("resname")),
							nullToEmpty(json.getString("authorid")),
							nullToEmpty(json.getString("authorname")),
							nullToEmpty(json.getString("filename")),
							nullToEmpty(json.getString("filetype")),
							nullToEmpty(json.getString("resdetail")),
							nullToEmpty(json.getString("preimgurl")),
							nullToEmpty(json.getString("playcounts")),
							nullToEmpty(json.getString("preimgwh")),
							nullToEmpty(json.getString("resurl")));							
					// Each element with a subindex overwrites playingIndex, so the last one in the
					// list wins.
					if(pi.getSubindex() != null&&!pi.getSubindex().equals("")){
						String strPlayIndex = pi.getSubindex().toString().trim();
						playingIndex = Integer.parseInt(strPlayIndex);
					}
					// Only the first resource is flagged, which makes the row built from it type
					// 11 and every later row type 12.
					if(i==0)
						pi.setFirst(true);
					else
						pi.setFirst(false);		
					pi.setResname(pi.getTitle());	
					pi.setIndex(pi.getResIndex());
					pi.setDesc(pi.getResdesc());
					// filetype "1" gets the video label and any other value the picture label.
					if(pi.getFiletype() != null&&pi.getFiletype().equals("1")){
						pi.setClassname("视频");
					}else{
						pi.setClassname("图片");
					}
					
					sections.add(pi);
				}
			}
			SlideContentVo slide = new SlideContentVo();
			// The banner row, type 1, goes before the resource rows, and its jump type depends on
			// the tab: tab 0 gives "4", tab 1 gives "5", any other tab "7".
			if(ads.size()>0){
				slide.setAdList(ads);
				slide.setType(1);
				if(currentTab==0)
					slide.setJumpType("4");
				else if(currentTab==1)
					slide.setJumpType("5");
				else
					slide.setJumpType("7");
				items.add(slide);
			}
			if(sections.size()>0){
				// Packs two resources per row. With 5 resources, rows start at i = 0, 2 and 4, and
				// the third row fills only its left half because i+1 = 5 is not below the size.
				for(int i=0;i<sections.size();i+=2){
					SlideContentVo slide2 = new SlideContentVo();
					slide2.setClassname(((ResourceDetailVo)sections.get(i)).getClassname());
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClassid());
					if(((ResourceDetailVo)sections.get(i)).isFirst()){
						slide2.setType(11);
					}else{
						slide2.setType(12);
					}
					// This second setClassid call replaces the value set from getClassid above
					// with the class code.
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClasscode());
					slide2.setJumpType("4");	
					slide2.setSummary1("播放："+((ResourceDetailVo)sections.get(i)).getPlaycounts());
					slide2.setResid1(((ResourceDetailVo)sections.get(i)).getResid());
					slide2.setPreimg1(((ResourceDetailVo)sections.get(i)).getPreimg());
					slide2.setIndex1(((ResourceDetailVo)sections.get(i)).getIndex());
					slide2.setResname1(((ResourceDetailVo)sections.get(i)).getResname());
					slide2.setDesc1(((ResourceDetailVo)sections.get(i)).getDesc());
					slide2.setResdetail1(((ResourceDetailVo)sections.get(i)).getResdetail());
					slide2.setAuthorname(((ResourceDetailVo)sections.get(i)).getAuthorname());
					slide2.setLeftTimelength(((ResourceDetailVo)sections.get(i)).getTimelength());
					slide2.setTabType(((ResourceDetailVo)sections.get(i)).getTabType());
					if(i+1<sections.size()){
						slide2.setSummary2("播放："+((ResourceDetailVo)sections.get(i+1)).getPlaycounts());
						slide2.setResid2(((ResourceDetailVo)sections.get(i+1)).getResid());
						slide2.setPreimg2(((ResourceDetailVo)sections.get(i+1)).getPreimg());
						slide2.setIndex2(((ResourceDetailVo)sections.get(i+1)).getIndex());
						slide2.setResname2(((ResourceDetailVo)sections.get(i+1)).getResname());
						slide2.setDesc2(((ResourceDetailVo)sections.get(i+1)).getDesc());
						slide2.setAuthorname2(((ResourceDetailVo)sections.get(i+1)).getAuthorname());
						slide2.setResdetail2(((ResourceDetailVo)sections.get(i+1)).getResdetail());
						slide2.setRightTimelength(((ResourceDetailVo)sections.get(i+1)).getTimelength());
						slide2.setTabType2(((ResourceDetailVo)sections.get(i+1)).getTabType());
					}
					items.add(slide2);	
				}
			}
			// Replaces the tab's row list with a new one, so whoever holds the old list does not
			// see the new rows.
			tabContents.set(currentTab, items);
			if(currentTab==0) this.initPager();
			// Hides the loading view once rows are built, or after a JSON error.
			loadingView.dismiss();
		}catch (JSONException e) {				
		 	e.printStackTrace();
			// The pager is built even when parsing fails, so the tabs still appear with whatever
			// rows were stored.
			if(currentTab==0) this.initPager();
			loadingView.dismiss();
		}		
	}

	/**
	 * Adds list 4's resources as extra rows at the end of the selected tab and pushes the list to
	 * that tab's adapter. It never adds a banner row.
	 */
	public final void appendTabItems() {
		ArrayList tmp = new ArrayList();		
		ArrayList sections = new ArrayList<ResourceDetailVo>();
		sections.clear();
		try{	
			// tabIndexText is set only in refresh and dismiss, and it must hold a number before
			// this runs.
			int currentTab = Integer.parseInt(tabIndexText.trim());
			// An empty list 4 adds no rows, but the adapter is still given the current list.
			if(!tabInfos.get(currentTab).getList4Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList4Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					ResourceDetailVo pi;
					pi = new ResourceDetailVo(
							nullToEmpty(json.getString("resduration")),
							nullToEmpty(json.getString("subindex")),       
							nullToEmpty(json.getString("classcode")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("tag")),
							nullToEmpty(json.getString("classname")),
							nullToEmpty(json.getString("resdesc")),
							nullToEmpty(json.getString("title")),
							nullToEmpty(json.getString("zan")),
							nullToEmpty(json.getString("resname")),
							nullToEmpty(json.getString("authorid")),
							nullToEmpty(json.getString("authorname")),
							nullToEmpty(json.getString("filename")),
							nullToEmpty(json.getString("filetype")),
							nullToEmpty(json.getString("resdetail")),
							nullToEmpty(json.getString("preimgurl")),
							nullToEmpty(json.getString("playcounts")),
							nullToEmpty(json.getString("preimgwh")),
							nullToEmpty(json.getString("resurl")));							
					// As in loadPageItems, the last non-empty subindex in the list sets
					// playingIndex.
					if(pi.getSubindex() != null&&!pi.getSubindex().equals("")){
						String strPlayIndex = pi.getSubindex().toString().trim();
						playingIndex = Integer.parseInt(strPlayIndex);
					}
					if(i==0)
						pi.setFirst(true);
					else
						pi.setFirst(false);		
					pi.setResname(pi.getTitle());	
					pi.setIndex(pi.getResIndex());
					pi.setDesc(pi.getResdesc());
					if(pi.getFiletype() != null&&pi.getFiletype().equals("1")){
						pi.setClassname("视频");
					}else{
						pi.setClassname("图片");
					}
					
					sections.add(pi);
				}
			}
			// Works on the stored list object itself, so the rows are added in place; the set call
			// below stores that same object again.
			ArrayList items = (ArrayList) tabContents.get(currentTab);
			if(sections.size()>0){
				// Pairs resources into rows the same way as loadPageItems, so an odd count leaves
				// the last row half-filled.
				for(int i=0;i<sections.size();i+=2){
					SlideContentVo slide2 = new SlideContentVo();
					slide2.setClassname(((ResourceDetailVo)sections.get(i)).getClassname());
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClassid());
					if(((ResourceDetailVo)sections.get(i)).isFirst()){
						slide2.setType(11);
					}else{
						slide2.setType(12);
					}
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClasscode());
					slide2.setJumpType("4");
					slide2.setResid1(((ResourceDetailVo)sections.get(i)).getResid());
					slide2.setSummary1("播放："+((ResourceDetailVo)sections.get(i)).getPlaycounts());
					slide2.setPreimg1(((ResourceDetailVo)sections.get(i)).getPreimg());
					slide2.setIndex1(((ResourceDetailVo)sections.get(i)).getIndex());
					slide2.setResname1(((ResourceDetailVo)sections.get(i)).getResname());
					slide2.setDesc1(((ResourceDetailVo)sections.get(i)).getDesc());
					slide2.setResdetail1(((ResourceDetailVo)sections.get(i)).getResdetail());
					slide2.setAuthorname(((ResourceDetailVo)sections.get(i)).getAuthorname());
					slide2.setLeftTimelength(((ResourceDetailVo)sections.get(i)).getTimelength());
					slide2.setTabType(((ResourceDetailVo)sections.get(i)).getTabType());
					if(i+1<sections.size()){
						slide2.setSummary2("播放："+((ResourceDetailVo)sections.get(i+1)).getPlaycounts());
						slide2.setPreimg2(((ResourceDetailVo)sections.get(i+1)).getPreimg());
						slide2.setResid2(((ResourceDetailVo)sections.get(i+1)).getResid());
						slide2.setIndex2(((ResourceDetailVo)sections.get(i+1)).getIndex());
						slide2.setResname2(((ResourceDetailVo)sections.get(i+1)).getResname());
						slide2.setDesc2(((ResourceDetailVo)sections.get(i+1)).getDesc());
						slide2.setAuthorname2(((ResourceDetailVo)sections.get(i+1)).getAuthorname());
						slide2.setResdetail2(((ResourceDetailVo)sections.get(i+1)).getResdetail());
						slide2.setRightTimelength(((ResourceDetailVo)sections.get(i+1)).getTimelength());
						slide2.setTabType2(((ResourceDetailVo)sections.get(i+1)).getTabType());
					}
					items.add(slide2);	
				}
			}
			tabContents.set(currentTab, items);
			((VideoListAdapter) this.tabViews.get(currentTab)).setItems(this.tabContents.get(currentTab));
		}catch (JSONException e) {				
		 	e.printStackTrace();
		}		
	}
	
	/**
	 * Rebuilds the selected tab's rows from list 4 alone, keeping the existing first row if it
	 * carries an ad list, then hands the new list to the tab's adapter.
	 */
	public final void reloadTabItems() {
		// Cleared before parsing, so the flag drops even if the JSON fails to parse.
		refreshing = false;
		ArrayList sections = new ArrayList<ResourceDetailVo>();
		ArrayList items = new ArrayList();
		items.clear();
		try{		
			// Needs tabIndexText to be set by refresh or dismiss first; before that it is null and
			// parsing it fails.
			int currentTab = Integer.parseInt(tabIndexText.trim());
			if(!tabInfos.get(currentTab).getList4Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList4Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					ResourceDetailVo pi;
					pi = new ResourceDetailVo(
							nullToEmpty(json.getString("resduration")),
							nullToEmpty(json.getString("subindex")),       
							nullToEmpty(json.getString("classcode")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("tag")),
							nullToEmpty(json.getString("classname")),
							nullToEmpty(json.getString("resdesc")),
							nullToEmpty(json.getString("title")),
							nullToEmpty(json.getString("zan")),
							nullToEmpty(json.getString("resname")),
							nullToEmpty(json.getString("authorid")),
							nullToEmpty(json.getString("authorname")),
							nullToEmpty(json.getString("filename")),
							nullToEmpty(json.getString("filetype")),
							nullToEmpty(json.getString("resdetail")),
							nullToEmpty(json.getString("preimgurl")),
							nullToEmpty(json.getString("playcounts")),
							nullToEmpty(json.getString("preimgwh")),
							nullToEmpty(json.getString("resurl")));							
					if(pi.getSubindex() != null&&!pi.getSubindex().equals("")){
						String strPlayIndex = pi.getSubindex().toString().trim();
						playingIndex = Integer.parseInt(strPlayIndex);
					}
					if(i==0)
						pi.setFirst(true);
					else
						pi.setFirst(false);		
					pi.setResname(pi.getTitle());	
					pi.setIndex(pi.getResIndex());
					pi.setDesc(pi.getResdesc());
					if(pi.getFiletype() != null&&pi.getFiletype().equals("1")){
						pi.setClassname("视频");
					}else{
						pi.setClassname("图片");
					}
					
					sections.add(pi);
				}
			}
			// Carries the tab's current first row over when it has an ad list. An empty list
			// carries nothing over.
			if(!this.tabContents.get(currentTab).isEmpty()&&((SlideContentVo) this.tabContents.get(currentTab).get(0)).getAdList()!=null&&!((SlideContentVo) this.tabContents.get(currentTab).get(0)).getAdList().equals("")){				
				items.add(((SlideContentVo) this.tabContents.get(currentTab).get(0)));
			}
			// Rows are paired as in loadPageItems and are appended after any banner row kept
			// above.
			if(sections.size()>0){
				for(int i=0;i<sections.size();i+=2){
					SlideContentVo slide2 = new SlideContentVo();
					slide2.setClassname(((ResourceDetailVo)sections.get(i)).getClassname());
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClassid());
					if(((ResourceDetailVo)sections.get(i)).isFirst()){
						slide2.setType(11);
					}else{
						slide2.setType(12);
					}
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClasscode());
					slide2.setJumpType("4");					
					slide2.setSummary1("播放："+((ResourceDetailVo)sections.get(i)).getPlaycounts());
					slide2.setResid1(((ResourceDetailVo)sections.get(i)).getResid());
					slide2.setPreimg1(((ResourceDetailVo)sections.get(i)).getPreimg());
					slide2.setIndex1(((ResourceDetailVo)sections.get(i)).getIndex());
					slide2.setResname1(((ResourceDetailVo)sections.get(i)).getResname());
					slide2.setDesc1(((ResourceDetailVo)sections.get(i)).getDesc());
					slide2.setResdetail1(((ResourceDetailVo)sections.get(i)).getResdetail());
					slide2.setAuthorname(((ResourceDetailVo)sections.get(i)).getAuthorname());
					slide2.setLeftTimelength(((ResourceDetailVo)sections.get(i)).getTimelength());
					slide2.setTabType(((ResourceDetailVo)sections.get(i)).getTabType());
					if(i+1<sections.size()){
						slide2.setSummary2("播放："+((ResourceDetailVo)sections.get(i+1)).getPlaycounts());
						slide2.setResid2(((ResourceDetailVo)sections.get(i+1)).getResid());
						slide2.setPreimg2(((ResourceDetailVo)sections.get(i+1)).getPreimg());
						slide2.setIndex2(((ResourceDetailVo)sections.get(i+1)).getIndex());
						slide2.setResname2(((ResourceDetailVo)sections.get(i+1)).getResname());
						slide2.setDesc2(((ResourceDetailVo)sections.get(i+1)).getDesc());
						slide2.setResdetail2(((ResourceDetailVo)sections.get(i+1)).getResdetail());
						slide2.setAuthorname2(((ResourceDetailVo)sections.get(i+1)).getAuthorname());
						slide2.setRightTimelength(((ResourceDetailVo)sections.get(i+1)).getTimelength());
						slide2.setTabType2(((ResourceDetailVo)sections.get(i+1)).getTabType());
					}
					items.add(slide2);	
				}
			}
			// The adapter gets the new list object, replacing the one it showed before.
			tabContents.set(currentTab, items);
			((VideoListAdapter) this.tabViews.get(currentTab)).setItems(this.tabContents.get(currentTab));
		}catch (JSONException e) {				
		 	e.printStackTrace();
		}		
	}	
	
	/**
	 * Builds a non-zero tab's rows from list 3 (entries labelled as pictures, jump type "5", with
	 * resource URLs) and then list 5 (entries labelled as videos, jump type "6"). Picture rows
	 * always come before video rows.
	 */
	public final void loadSectionItems() {
		ArrayList sections = new ArrayList<ResourceDetailVo>();
		ArrayList sections2 = new ArrayList<ResourceDetailVo>();
		ArrayList items = new ArrayList();
		items.clear();
		try{		
			// An empty list 3 gives no picture rows; the video rows are built on their own.
			if(!tabInfos.get(currentTab).getList3Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList3Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					ResourceDetailVo pi;
					// subindex and the zan field are passed as "", so these lists never change
					// playingIndex.
					pi = new ResourceDetailVo(
							nullToEmpty(json.getString("resduration")),
							"",       
							nullToEmpty(json.getString("classcode")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("tag")),
							nullToEmpty(json.getString("classname")),
							nullToEmpty(json.getString("resdesc")),
							nullToEmpty(json.getString("title")),
							"",
							nullToEmpty(json.getString("resname")),
							nullToEmpty(json.getString("authorid")),
							nullToEmpty(json.getString("authorname")),
							nullToEmpty(json.getString("filename")),
							nullToEmpty(json.getString("filetype")),
							nullToEmpty(json.getString("resdetail")),
							nullToEmpty(json.getString("preimgurl")),
							nullToEmpty(json.getString("playcounts")),
							nullToEmpty(json.getString("preimgwh")),
							nullToEmpty(json.getString("resurl")));							
					// Each group's first entry is flagged on its own, so both the first picture
					// row and the first video row get type 11.
					if(i==0)
						pi.setFirst(true);
					else
						pi.setFirst(false);		
					pi.setResname("图片");	
					pi.setIndex(pi.getResIndex());
					pi.setDesc(pi.getResdesc());
					pi.setClassname("图片");
					sections.add(pi);
				}
			}
			if(!tabInfos.get(currentTab).getList5Str().equals("")){
				JSONArray jsonArray = new JSONArray(tabInfos.get(currentTab).getList5Str());
				for (int i = 0; i < jsonArray.length(); i++) {
					Object jsonObj = jsonArray.get(i);
					JSONObject json = new JSONObject(jsonObj.toString());
					ResourceDetailVo pi;
					pi = new ResourceDetailVo(
							nullToEmpty(json.getString("resduration")),
							"",       
							nullToEmpty(json.getString("classcode")),
							nullToEmpty(json.getString("resid")),
							nullToEmpty(json.getString("tag")),
							nullToEmpty(json.getString("classname")),
							nullToEmpty(json.getString("resdesc")),
							nullToEmpty(json.getString("title")),
							"",
							nullToEmpty(json.getString("resname")),
							nullToEmpty(json.getString("authorid")),
							nullToEmpty(json.getString("authorname")),
							nullToEmpty(json.getString("filename")),
							nullToEmpty(json.getString("filetype")),
							nullToEmpty(json.getString("resdetail")),
							nullToEmpty(json.getString("preimgurl")),
							nullToEmpty(json.getString("playcounts")),
							nullToEmpty(json.getString("preimgwh")),
							nullToEmpty(json.getString("resurl")));							
					if(i==0)
						pi.setFirst(true);
					else
						pi.setFirst(false);		
					pi.setResname("视频");	
					pi.setIndex(pi.getResIndex());
					pi.setDesc(pi.getResdesc());
					pi.setClassname("视频");
					sections2.add(pi);
				}
			}
			
			if(sections.size()>0){
				for(int i=0;i<sections.size();i+=2){
					SlideContentVo slide2 = new SlideContentVo();
					slide2.setClassname(((ResourceDetailVo)sections.get(i)).getClassname());
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClassid());
					if(((ResourceDetailVo)sections.get(i)).isFirst()){
						slide2.setType(11);
					}else{
						slide2.setType(12);
					}
					slide2.setClassid(((ResourceDetailVo)sections.get(i)).getClasscode());
					slide2.setJumpType("5");	
					slide2.setSummary1("");
					slide2.setResid1(((ResourceDetailVo)sections.get(i)).getResid());
					slide2.setResurl1(((ResourceDetailVo)sections.get(i)).getResurl());
					slide2.setPreimg1(((ResourceDetailVo)sections.get(i)).getPreimg());
					slide2.setIndex1(((ResourceDetailVo)sections.get(i)).getIndex());
					slide2.setResname1(((ResourceDetailVo)sections.get(i)).getResname());
					// Here the row description comes from resdetail and not from resdesc, as it
					// does in loadPageItems.
					slide2.setDesc1(((ResourceDetailVo)sections.get(i)).getResdetail());
					slide2.setResdetail1(((ResourceDetailVo)sections.get(i)).getResdetail());
					slide2.setAuthorname(((ResourceDetailVo)sections.get(i)).getAuthorname());
					slide2.setLeftTimelength(((ResourceDetailVo)sections.get(i)).getTimelength());
					slide2.setTabType(((ResourceDetailVo)sections.get(i)).getTabType());
					if(i+1<sections.size()){
						slide2.setSummary2("");
						slide2.setPreimg2(((ResourceDetailVo)sections.get(i+1)).getPreimg());
						slide2.setResid2(((ResourceDetailVo)sections.get(i+1)).getResid());
						slide2.setResurl2(((ResourceDetailVo)sections.get(i+1)).getResurl());
						slide2.setIndex2(((ResourceDetailVo)sections.get(i+1)).getIndex());
						slide2.setResname2(((ResourceDetailVo)sections.get(i+1)).getResname());
						slide2.setDesc2(((ResourceDetailVo)sections.get(i+1)).getResdetail());
						slide2.setResdetail2(((ResourceDetailVo)sections.get(i+1)).getResdetail());
						slide2.setAuthorname2(((ResourceDetailVo)sections.get(i+1)).getAuthorname());
						slide2.setRightTimelength(((ResourceDetailVo)sections.get(i+1)).getTimelength());
						slide2.setTabType2(((ResourceDetailVo)sections.get(i+1)).getTabType());
					}
					items.add(slide2);	
				}
			}
			// Video rows are paired two per row the same way; an odd count leaves the last row
			// with only its left half.
			if(sections2.size()>0){
				for(int i=0;i<sections2.size();i+=2){
					SlideContentVo slide2 = new SlideContentVo();
					slide2.setClassname(((ResourceDetailVo)sections2.get(i)).getClassname());
					slide2.setClassid(((ResourceDetailVo)sections2.get(i)).getClassid());
					if(((ResourceDetailVo)sections2.get(i)).isFirst()){
						slide2.setType(11);
					}else{
						slide2.setType(12);
					}
					slide2.setClassid(((ResourceDetailVo)sections2.get(i)).getClasscode());
					slide2.setJumpType("6");
					slide2.setSummary1("");
					slide2.setResid1(((ResourceDetailVo)sections2.get(i)).getResid());
					slide2.setPreimg1(((ResourceDetailVo)sections2.get(i)).getPreimg());
					slide2.setIndex1(((ResourceDetailVo)sections2.get(i)).getIndex());
					slide2.setResname1(((ResourceDetailVo)sections2.get(i)).getResname());
					slide2.setDesc1(((ResourceDetailVo)sections2.get(i)).getResdetail());
					slide2.setAuthorname(((ResourceDetailVo)sections2.get(i)).getAuthorname());
					slide2.setLeftTimelength(((ResourceDetailVo)sections2.get(i)).getTimelength());
					slide2.setTabType(((ResourceDetailVo)sections2.get(i)).getTabType());
					if(i+1<sections2.size()){
						slide2.setSummary2("");
						slide2.setResid2(((ResourceDetailVo)sections2.get(i+1)).getResid());
						slide2.setPreimg2(((ResourceDetailVo)sections2.get(i+1)).getPreimg());
						slide2.setIndex2(((ResourceDetailVo)sections2.get(i+1)).getIndex());
						slide2.setResname2(((ResourceDetailVo)sections2.get(i+1)).getResname());
						slide2.setDesc2(((ResourceDetailVo)sections2.get(i+1)).getResdetail());
						slide2.setAuthorname2(((ResourceDetailVo)sections2.get(i+1)).getAuthorname());
						slide2.setRightTimelength(((ResourceDetailVo)sections2.get(i+1)).getTimelength());
						slide2.setTabType2(((ResourceDetailVo)sections2.get(i+1)).getTabType());
					}
					items.add(slide2);	
				}
			}
			// Replaces the tab's rows. Unlike loadPageItems, this method never hides the loading
			// view.
			tabContents.set(currentTab, items);
			// In onCreate tab 0 goes through loadPageItems, so this call builds the pager only
			// when this method runs while the field is 0.
			if(currentTab==0) this.initPager();
		}catch (JSONException e) {				
		 	e.printStackTrace();
		}		
	}

	/**
	 * Maps null, "" and the literal texts "null" and "NULL" to "", since getString yields the text
	 * null for a JSON null value. The test is case-sensitive, so "Null" is returned unchanged.
	 */
	private static String nullToEmpty(String str){
		if(str == null) return "";
		if(str.equals("")) return "";
		if(str.equals("null")) return "";
		if(str.equals("NULL")) return "";
		return str;		
	}

}

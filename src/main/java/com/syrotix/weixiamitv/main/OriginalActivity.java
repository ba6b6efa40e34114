/*
 * Shows a ViewPager with a sliding tab strip, and each tab holds rows built from JSON lists. When
 * no title list is cached or the network is up, onCreate fetches the tab titles with a
 * LoadListThread. Otherwise the cached titles go through parseTabs, and each tab's three cached
 * lists go through parseTabContent one tab at a time. tabInfos, tabDataList and tabItems are
 * per-tab lists addressed by tab index, and the page listener saves the selected index as text in
 * the preferences. dismiss, onSelected and refresh read that index and start a LoadPageThread for
 * the tab's classcode; refreshTabContent rebuilds that tab's video rows from list4 and gives them
 * to its VideoListAdapter.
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
import com.syrotix.weixiamitv.main.adapter.SelectListener;
import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.slidingtab.PagerSlidingTabStrip;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.NetworkUtil;
import com.syrotix.weixiamitv.util.PreferencesHelper;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.CacheListVo;
import com.syrotix.weixiamitv.view.item.ChildItem;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.view.item.TagVo;
import com.syrotix.weixiamitv.view.item.VideoDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginalActivity extends BaseFragmentActivity implements DateCallback,SelectListener,Dismissable {

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private OriginalPagerAdapter pagerAdapter;
    /**
     * Set to the most recently created instance and cleared when that instance is destroyed.
     */
    public static OriginalActivity instance;
    PreferencesHelper settings;
    boolean dataLoaded;
	private NetworkUtil networkUtil;
	/**
	 * One TagVo per tab, holding its titles and classcode; parseTabs replaces this list each time
	 * it parses successfully.
	 */
	ArrayList tabInfos = new ArrayList();
	/**
	 * Row list for each tab, indexed like tabDataList; parseTabContent and refreshTabContent
	 * replace a tab's entry with its rebuilt rows.
	 */
	ArrayList<ArrayList> tabItems = new ArrayList();
	/**
	 * Per-tab cache: the classcode as posStr, the data start position, and the list2, list3 and
	 * list4 JSON strings that the parsers read.
	 */
	ArrayList<CacheListVo> tabDataList = new ArrayList<CacheListVo>();
	/**
	 * Index of the tab that parseTabContent builds; the cached path in onCreate advances it from 0
	 * after each tab.
	 */
	int currentTabIndex;
	/**
	 * Selected tab index as text, copied from the preferences by dismiss, onSelected and refresh
	 * and parsed by refreshTabContent.
	 */
	private String tabIndexText;
	String tabsJson = "";
    boolean tabReloading;
    ArrayList<ListPageFragment> tabTitles = new ArrayList();
    /**
     * refreshTabContent casts the entry at the selected tab index to VideoListAdapter.
     */
    ArrayList tabFragments = new ArrayList();
    /**
     * Starts with three titles for tabs 0 to 2; onSelected pads it with empty strings up to the
     * selected index and then stores the chosen title there.
     */
    ArrayList tabNames = new ArrayList();
    /**
     * True for load more (dismiss) and false for onSelected and refresh; it decides whether
     * refreshTabContent appends to the cached rows or rebuilds them.
     */
    private boolean tabLoadedOnly;
    /**
     * Sort index from the last onSelected call, given to the tab's adapter on every
     * refreshTabContent.
     */
    private int selectedPosition;
    
    /**
     * Default color, carried across recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private int currentColor = 0xFF666666;

    /**
     * Each load thread is kept in a field so onDestroy can interrupt it; starting a new one
     * replaces the earlier reference.
     */
    private LoadListThread tabsThread;
    LoadClassThread secondaryThread;
    ReloadClassThread tertiaryThread;
    LoadPageThread videoThread;

	/**
	 * sendMessage posts here, and onDestroy removes queued messages whose what is 0.
	 */
	private Handler handler = new OriginalActivityHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_original);
		
		instance = this;
		
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

		currentTabIndex = 0;
        settings = new PreferencesHelper(OriginalActivity.this);
        networkUtil = new NetworkUtil();
        dataLoaded = false;
        tabReloading = false;
        tabLoadedOnly = false;
        tabNames.add("微虾米出品");
        tabNames.add("风光");
		tabNames.add("");
		
		// Persists tab 0 as selected, so dismiss, onSelected and refresh act on the first tab
		// until another is chosen.
		settings.saveSelectTab("0");
		
		// Load the tab titles when nothing is cached or the network is up; otherwise use the cache
        if(settings.getBottomZzcpTitleList().equals("") || networkUtil.isNetworkAvailable(OriginalActivity.this)) {
        	// dataLoaded was set to false above, so this check always passes whenever the outer
        	// condition holds.
        	if (!dataLoaded) {
        		// The loading view is dismissed in parseTabContent once a tab's rows are built.
        		loadingView.showLoading();
        		tabsThread = new LoadListThread(OriginalActivity.this);
        		tabsThread.startLoad(tabsThread, "3", CodeConstants.code1001);
        		tabsThread.setUncaughtExceptionHandler(crashHandler);
        		tabsThread.start();
        		// Returning skips the cached path below, so on this path onCreate leaves tabInfos,
        		// tabDataList and tabItems empty.
        		return;
        	}
        }
        dataLoaded = true;
        // Reached only when a non-empty title list is cached and the network is down.
        tabsJson = settings.getBottomZzcpTitleList();
        parseTabs();
        // Tabs are built in order 0, 1, 2 and so on: each pass loads that tab's three cached
        // lists, parseTabContent builds tab currentTabIndex, and the increment moves on to the
        // next tab. tabDataList needs an entry per tabInfos entry, which parseTabs adds in pairs.
        for (int i = 0; i < tabInfos.size(); i++) {
            ((CacheListVo) tabDataList.get(i)).setList2Str(settings.getBottomZzcpList(i,2));
            ((CacheListVo) tabDataList.get(i)).setList3Str(settings.getBottomZzcpList(i,3));
            ((CacheListVo) tabDataList.get(i)).setList4Str(settings.getBottomZzcpList(i,4));
        	parseTabContent();
        	currentTabIndex ++;
        }
        
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_original, menu);
        return true;
    } 
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentColor", currentColor);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 for a missing key, but onSaveInstanceState always writes it.
        currentColor = savedInstanceState.getInt("currentColor");
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(tabsThread != null) { tabsThread.interrupt(); }
		if(secondaryThread != null) { secondaryThread.interrupt(); }
        if(tertiaryThread != null) { tertiaryThread.interrupt(); }
        if(videoThread != null) { videoThread.interrupt(); }
        handler.removeMessages(0);
        // Cleared only while it still points to this instance, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

	   public final void sendMessage(String jsonStr, int key){
	        Message msg = Message.obtain();
	        msg.obj = jsonStr; // 把这个对象直接丢给Message
	        msg.what = key;    // 消息的标识
	        handler.sendMessage(msg);
	    }
	   
	    public final void parseTabs(){
			try {
				// If tabsJson is not a JSON array, the exception is thrown before tabInfos is
				// reset, so tabInfos keeps its previous value.
				JSONArray jArray = new JSONArray(tabsJson);
				tabInfos = new ArrayList();
				for (int i = 0; i < jArray.length(); i++) {

					Object json_data = jArray.get(i);

					JSONObject jsonobj = null;
					

					// Each element is turned into text and parsed again. An element that is not an
					// object, or one missing titles or classcode, throws and stops the loop: the
					// tabs added so far stay, and tabItems gets no slots below.
					jsonobj = new JSONObject(json_data.toString());
					TagVo tagVo = new TagVo(
							nullToEmpty(jsonobj.getString("titles")),
							nullToEmpty(jsonobj.getString("classcode")));
					
					CacheListVo cacheListVo = new CacheListVo(); 
					// The classcode stored as posStr is what dismiss, onSelected and refresh
					// send to LoadPageThread for this tab.
					cacheListVo.setPosStr(jsonobj.getString("classcode"));
					// tabDataList and tabInfos grow together, one entry per element.
					tabDataList.add(cacheListVo);
					tabInfos.add(tagVo);
				}
				
				// One empty row list per tabDataList entry gives parseTabContent and
				// refreshTabContent a slot to set at each tab index.
				for (int i = 0; i < tabDataList.size(); i++) {
					ArrayList itemList2 = new ArrayList();
					tabItems.add(itemList2);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	    
	    public final void parseTabContent(){
			
	    	// Ads come from list2, category items from list3 and videos from list4.
	    	ArrayList advItems = new ArrayList();
			ArrayList selectedItems = new ArrayList();
			ArrayList detailItems = new ArrayList();
			ArrayList itemList2 = new ArrayList();
			
			itemList2.clear();
			
			try {
				
				// An empty list string skips that section; the tab index must already have a
				// tabDataList entry, or get throws IndexOutOfBoundsException.
				if(!((CacheListVo) tabDataList.get(currentTabIndex)).getList2Str().equals("")) {
				JSONArray jArray = new JSONArray(((CacheListVo) tabDataList.get(currentTabIndex)).getList2Str());
				
				for (int i = 0; i < jArray.length(); i++) {

					Object json_data = jArray.get(i);

					JSONObject jsonobj = null;
					
					// 从 jsonarray 里面解析出一个 jsonobject
					jsonobj = new JSONObject(json_data.toString());

					BannerItem bannerItem = new BannerItem(
							nullToEmpty(jsonobj.getString("summary")),
							nullToEmpty(jsonobj.getString("title")),
							nullToEmpty(jsonobj.getString("resid")),
							nullToEmpty(jsonobj.getString("showtime")),
							nullToEmpty(jsonobj.getString("imgurl")));
					advItems.add(bannerItem);

				}
				}
				
				if(!((CacheListVo) tabDataList.get(currentTabIndex)).getList3Str().equals("")) {
					JSONArray jArray2;
				jArray2 = new JSONArray(((CacheListVo) tabDataList.get(currentTabIndex)).getList3Str());
				for (int i = 0; i < jArray2.length(); i++) {

					Object json_data = jArray2.get(i);

					JSONObject jsonobj = null;
					
					// 从 jsonarray 里面解析出一个 jsonobject
					jsonobj = new JSONObject(json_data.toString());

					ChildItem childItem = new ChildItem(
							nullToEmpty(jsonobj.getString("classcode")),
							nullToEmpty(jsonobj.getString("tagindex")),
							nullToEmpty(jsonobj.getString("classname")),
							nullToEmpty(jsonobj.getString("tagname")));
					detailItems.add(childItem);

				}
				}
				
				if(!((CacheListVo) tabDataList.get(currentTabIndex)).getList4Str().equals("")) {
					JSONArray jArray3;
				jArray3 = new JSONArray(((CacheListVo) tabDataList.get(currentTabIndex)).getList4Str());
				for (int i = 0; i < jArray3.length(); i++) {

					Object json_data = jArray3.get(i);

					JSONObject jsonobj = null;
					
					// 从 jsonarray 里面解析出一个 jsonobject
					jsonobj = new JSONObject(json_data.toString());
					
					VideoDetail vd = new VideoDetail(
							nullToEmpty(jsonobj.getString("resduration")),
							nullToEmpty(jsonobj.getString("classcode")),
							nullToEmpty(jsonobj.getString("resid")),
							nullToEmpty(jsonobj.getString("livedevid")),
							nullToEmpty(jsonobj.getString("tag")),
							nullToEmpty(jsonobj.getString("classname")),
							nullToEmpty(jsonobj.getString("resdesc")),
							nullToEmpty(jsonobj.getString("resps")),
							nullToEmpty(jsonobj.getString("showtype")),
							nullToEmpty(jsonobj.getString("title")),
							nullToEmpty(jsonobj.getString("resname")),
							nullToEmpty(jsonobj.getString("authorid")),
							nullToEmpty(jsonobj.getString("authorname")),
							nullToEmpty(jsonobj.getString("filename")),
							nullToEmpty(jsonobj.getString("filetype")),
							nullToEmpty(jsonobj.getString("resdetail")),
							nullToEmpty(jsonobj.getString("preimgurl")),
							nullToEmpty(jsonobj.getString("playcounts")),
							nullToEmpty(jsonobj.getString("preimgwh")),
							nullToEmpty(jsonobj.getString("resurl")));
					selectedItems.add(vd);
				}
				
				}
				// Row order is: at most one banner row (type 1), at most one category row (type
				// 7), then one row per video. refreshTabContent relies on this order when it keeps
				// the leading rows.
				SlideContentVo slideContentVo = new SlideContentVo(); 
				if(advItems.size() > 0) {
					slideContentVo.setAdList(advItems);
					slideContentVo.setType(1);
					// Banner jump type by tab: tab 0 gives "1", tab 1 gives "2", tab 2 gives "3"
					// and any later tab gives "7".
					if(currentTabIndex == 0) {
						slideContentVo.setJumpType("1");
					}else if (currentTabIndex == 1) {
						slideContentVo.setJumpType("2");
					}else if (currentTabIndex == 2) {  
						slideContentVo.setJumpType("3");
					}else {
						slideContentVo.setJumpType("7");  
					}
					itemList2.add(slideContentVo);
				}
				
				SlideContentVo slideContentVo2 = new SlideContentVo();
				if(detailItems.size() > 0) {
					slideContentVo2.setJujitypeList(detailItems);
					slideContentVo2.setType(7);
					itemList2.add(slideContentVo2);
				}
				
				if(selectedItems.size() > 0) {
					for(int i = 0 ; i < selectedItems.size() ; i++){
						SlideContentVo slideContentVo3 = new SlideContentVo();
						slideContentVo3.setResname1(((VideoDetail) selectedItems.get(i)).getResname());
						slideContentVo3.setResdetail1(((VideoDetail) selectedItems.get(i)).getResdetail());
						slideContentVo3.setAuthorid(((VideoDetail) selectedItems.get(i)).getAuthorid());
						slideContentVo3.setAuthorname(((VideoDetail) selectedItems.get(i)).getAuthorname());
						slideContentVo3.setResid1(((VideoDetail) selectedItems.get(i)).getResid());
						slideContentVo3.setTitle1(((VideoDetail) selectedItems.get(i)).getTitle());
						slideContentVo3.setSummary1(((VideoDetail) selectedItems.get(i)).getResname());
						slideContentVo3.setClassname(((VideoDetail) selectedItems.get(i)).getClassname());
						slideContentVo3.setTag(((VideoDetail) selectedItems.get(i)).getTag());
						// Video rows are type 10 on tab 2 and type 9 elsewhere, and their jump
						// type follows the banner rule except that tabs from 3 on get "2".
						// Example: tab 1 with one banner, no categories and three videos gives
						// four rows, one type 1 row and three type 9 rows, all with jump type "2".
						if (currentTabIndex == 2) {
							slideContentVo3.setType(10);
						}else {
							slideContentVo3.setType(9);
						}
						if(currentTabIndex == 0) {
							slideContentVo3.setJumpType("1");
						}else if (currentTabIndex == 1) {
							slideContentVo3.setJumpType("2");
						}else if (currentTabIndex == 2) {
							slideContentVo3.setJumpType("3");
						}else {
							slideContentVo3.setJumpType("2");
						}
						slideContentVo3.setPreimg1(((VideoDetail) selectedItems.get(i)).getPreimgurl());
						slideContentVo3.setResurl1(((VideoDetail) selectedItems.get(i)).getResurl());
						itemList2.add(slideContentVo3);
					}

				}
				
				// tabItems must already hold a slot at currentTabIndex, added by parseTabs, or set
				// throws.
				tabItems.set(currentTabIndex, itemList2);
				// The pager adapter, the strip binding and the page listener are set up once, when
				// tab 0 is built; later tabs only fill tabItems.
				if(currentTabIndex == 0) {
				pagerAdapter = new OriginalPagerAdapter(this, getSupportFragmentManager());
			        pager.setAdapter(pagerAdapter);
			        // 4 dp in pixels for this screen; at a density of 2.0 that is 8 px.
			        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
			                .getDisplayMetrics());
			        pager.setPageMargin(pageMargin);
			        tabs.setViewPager(pager);
			        // The tag, refresh and load-more handlers read the selected tab from the preferences.
			        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			        	@Override
			        	public void onPageSelected(int position) {
			        		settings.saveSelectTab(String.valueOf(position));
			        	}
			        });
				}
				
				// Runs after every tab; a JSONException earlier in the try skips it, along with
				// storing the rows and the pager setup.
				loadingView.dismiss();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	    
	    /**
	     * Rebuilds the selected tab's video rows from list4 after a page load. tabIndexText must
	     * already hold the tab index, set by dismiss, onSelected or refresh, and a
	     * NumberFormatException is not caught here. The tabFragments entry at that index must be a
	     * VideoListAdapter.
	     */
	    public final void refreshTabContent(){
			
	    	ArrayList advItems = new ArrayList();
			ArrayList selectedItems = new ArrayList();
			ArrayList detailItems = new ArrayList();
			ArrayList itemList2 = new ArrayList();
			
			itemList2.clear();
			
			try {
				int currentTab = Integer.parseInt(tabIndexText.trim());
				
				// Only list4 is read here; banner and category rows are not rebuilt from list2 or
				// list3 but taken from the cached rows below.
				if(!((CacheListVo) tabDataList.get(currentTab)).getList4Str().equals("")) {
					JSONArray jArray3;
				jArray3 = new JSONArray(((CacheListVo) tabDataList.get(currentTab)).getList4Str());
				for (int i = 0; i < jArray3.length(); i++) {

					Object json_data = jArray3.get(i);

					JSONObject jsonobj = null;
					
					// 从 jsonarray 里面解析出一个 jsonobject
					jsonobj = new JSONObject(json_data.toString());
					
					VideoDetail vd = new VideoDetail(
							nullToEmpty(jsonobj.getString("resduration")),
							nullToEmpty(jsonobj.getString("classcode")),
							nullToEmpty(jsonobj.getString("resid")),
							nullToEmpty(jsonobj.getString("livedevid")),
							nullToEmpty(jsonobj.getString("tag")),
							nullToEmpty(jsonobj.getString("classname")),
							nullToEmpty(jsonobj.getString("resdesc")),
							nullToEmpty(jsonobj.getString("resps")),
							nullToEmpty(jsonobj.getString("showtype")),
							nullToEmpty(jsonobj.getString("title")),
							nullToEmpty(jsonobj.getString("resname")),
							nullToEmpty(jsonobj.getString("authorid")),
							nullToEmpty(jsonobj.getString("authorname")),
							nullToEmpty(jsonobj.getString("filename")),
							nullToEmpty(jsonobj.getString("filetype")),
							nullToEmpty(jsonobj.getString("resdetail")),
							nullToEmpty(jsonobj.getString("preimgurl")),
							nullToEmpty(jsonobj.getString("playcounts")),
							nullToEmpty(jsonobj.getString("preimgwh")),
							nullToEmpty(jsonobj.getString("resurl")));
					selectedItems.add(vd);
				}
				
				}
				// Reuse the whole cached list, or keep only its leading header items
				if (tabLoadedOnly) {
					// This is the cached list itself, so the new video rows are added to the list
					// tabItems already holds: 7 cached rows plus 3 loaded videos make 10.
					itemList2 = (ArrayList) tabItems.get(currentTab);
				}else {
					// Header rows follow parseTabContent's order. If row 0 carries an ad list, row
					// 0 is kept, plus row 1 except on tab 2. Otherwise row 0 is kept except on tab
					// 2. Rows that the cached list does not have are not kept.
					if(!((ArrayList)tabItems.get(currentTab)).isEmpty()
						&& ((SlideContentVo)((ArrayList)tabItems.get(currentTab)).get(0)).getAdList() != null
						&& !((SlideContentVo)((ArrayList)tabItems.get(currentTab)).get(0)).getAdList().equals("")
						) {
						// Example: cached rows of a banner, a category row and 5 videos on tab 1
						// keep the banner and the category row, so 3 loaded videos give 5 rows; on
						// tab 2 only the banner is kept, giving 4 rows.
						itemList2.add(((SlideContentVo)((ArrayList)tabItems.get(currentTab)).get(0)));
						if(currentTab != 2 && ((ArrayList)tabItems.get(currentTab)).size() > 1) {
							itemList2.add(((SlideContentVo)((ArrayList)tabItems.get(currentTab)).get(1)));
						}
					}else {
						if(currentTab != 2 && !((ArrayList)tabItems.get(currentTab)).isEmpty()) {
							itemList2.add(((SlideContentVo)((ArrayList)tabItems.get(currentTab)).get(0)));
						}
					}
				}
				
				// Same mapping as parseTabContent's video rows: type 10 on tab 2, type 9
				// elsewhere, with the same jump types.
				if(selectedItems.size() > 0) {
					for(int i = 0 ; i < selectedItems.size() ; i++){
						SlideContentVo slideContentVo3 = new SlideContentVo();
						slideContentVo3.setResname1(((VideoDetail) selectedItems.get(i)).getResname());
						slideContentVo3.setResdetail1(((VideoDetail) selectedItems.get(i)).getResdetail());
						slideContentVo3.setAuthorid(((VideoDetail) selectedItems.get(i)).getAuthorid());
						slideContentVo3.setAuthorname(((VideoDetail) selectedItems.get(i)).getAuthorname());
						slideContentVo3.setResid1(((VideoDetail) selectedItems.get(i)).getResid());
						slideContentVo3.setTitle1(((VideoDetail) selectedItems.get(i)).getTitle());
						slideContentVo3.setSummary1(((VideoDetail) selectedItems.get(i)).getResname());
						slideContentVo3.setClassname(((VideoDetail) selectedItems.get(i)).getClassname());
						slideContentVo3.setTag(((VideoDetail) selectedItems.get(i)).getTag());
						if (currentTab == 2) {
							slideContentVo3.setType(10);
						}else {
							slideContentVo3.setType(9);
						}
						if(currentTab == 0) {
							slideContentVo3.setJumpType("1");
						}else if (currentTab == 1) {
							slideContentVo3.setJumpType("2");
						}else if (currentTab == 2) {
							slideContentVo3.setJumpType("3");
						}else {
							slideContentVo3.setJumpType("2");
						}
						slideContentVo3.setPreimg1(((VideoDetail) selectedItems.get(i)).getPreimgurl());
						slideContentVo3.setResurl1(((VideoDetail) selectedItems.get(i)).getResurl());
						itemList2.add(slideContentVo3);
					}

				}
				
				// selectedPosition keeps the last value from onSelected. dismiss and refresh
				// leave it unchanged.
				tabItems.set(Integer.parseInt(tabIndexText.trim()), itemList2);
				((VideoListAdapter) tabFragments.get(Integer.parseInt(tabIndexText.trim()))).setSortOrder(selectedPosition);
				((VideoListAdapter) tabFragments.get(Integer.parseInt(tabIndexText.trim()))).setItems((List) tabItems.get(Integer.parseInt(tabIndexText.trim())));
				
			} catch (JSONException e) {
				// A JSONException while reading list4 happens before any row is added, so the
				// tab's rows and adapter stay unchanged.
				e.printStackTrace();
			}

		}
	    
	    
	    /**
	     * Maps null, "", "null" and "NULL" to "" and returns every other value unchanged; "Null",
	     * for example, is kept as it is.
	     */
	    private static String nullToEmpty(
	            final String src) {    	
	            return ((src == null) || src.equals(""))
	                    ? ""
	                    : (src.equals("null") || src.equals("NULL")) ? "" : src;    
	        }

	    /**
	     * Load more for the selected tab. tabLoadedOnly true makes refreshTabContent append to the
	     * existing rows. The tab's data start position is left as stored, while onSelected and
	     * refresh reset it to "0".
	     */
	    @Override
	    public final void dismiss() {
		    settings = new PreferencesHelper(OriginalActivity.this);
	        tabIndexText = settings.getSelectTab();
	        // A saved tab that is not a number throws NumberFormatException, and an index at or
	        // past tabDataList's size throws IndexOutOfBoundsException when its classcode is read.
	        int tabIndex2 = Integer.parseInt(tabIndexText.trim()    );
    		tabReloading = true;
    		tabLoadedOnly = true;
	        videoThread = new LoadPageThread(this);
	        // The thread gets the tab index, and also the tab's classcode from posStr with
	        // code1037; onSelected and refresh make the same call.
	        videoThread.setTabIndex(tabIndex2);
	        videoThread.startLoad(videoThread, ((CacheListVo) tabDataList.get(tabIndex2)).getPosStr(), CodeConstants.code1037);
	        videoThread.setUncaughtExceptionHandler(crashHandler);
	        videoThread.start();
	    }
	    
	    @Override
	    public final void onSelected(int sortIndex, String titleStr) {
		    settings = new PreferencesHelper(OriginalActivity.this);
	        tabIndexText = settings.getSelectTab();
	        // Kept for refreshTabContent, which passes it to the tab's adapter as the sort order.
	        selectedPosition = sortIndex;
	        ((CacheListVo) tabDataList.get(Integer.parseInt(tabIndexText.trim()))).setDataStartPosition("0");
    		tabReloading = true;
    		tabLoadedOnly = false;
	        // Example: with three names and tab 4 selected, two empty names are added at indexes 3
	        // and 4, and then index 4 gets titleStr.
	        while (tabNames.size() <= Integer.parseInt(tabIndexText.trim())) {
	            tabNames.add("");
	        }
	        tabNames.set(Integer.parseInt(tabIndexText.trim()), titleStr);
	        videoThread = new LoadPageThread(this);
	        videoThread.setTabIndex(Integer.parseInt(tabIndexText.trim()));
	        videoThread.startLoad(videoThread, ((CacheListVo) tabDataList.get(Integer.parseInt(tabIndexText.trim()))).getPosStr(), CodeConstants.code1037);
	        videoThread.setUncaughtExceptionHandler(crashHandler);
	        videoThread.start();
	    }
	    

	 @Override
		public final void refresh() {
			 settings = new PreferencesHelper(OriginalActivity.this);
		        tabIndexText = settings.getSelectTab();
		        ((CacheListVo) tabDataList.get(Integer.parseInt(tabIndexText.trim()))).setDataStartPosition("0");
	    		tabReloading = true;
	    		tabLoadedOnly = false;
		        videoThread = new LoadPageThread(this);
		        videoThread.setTabIndex(Integer.parseInt(tabIndexText.trim()));
		        videoThread.startLoad(videoThread, ((CacheListVo) tabDataList.get(Integer.parseInt(tabIndexText.trim()))).getPosStr(), CodeConstants.code1037);
		        videoThread.setUncaughtExceptionHandler(crashHandler);
		        videoThread.start();
		}
		
	
	    
	}

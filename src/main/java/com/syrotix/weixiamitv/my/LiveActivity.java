/*
 * Implements a tabbed screen of live content. On create it either starts LivePositionThread to
 * fetch fresh data, or, when tab titles are cached and the device is offline, rebuilds the tabs
 * from PreferencesHelper. postMessage lets any thread pass JSON text, tagged with a type code, to
 * LiveHandler. The parse methods turn the stored JSON strings into banner, LiveInfo and RoomItem
 * lists, and buildTabContents folds those lists into four consecutive tabContents slots before
 * attaching a new LivePagerAdapter. tabs, tabFragments and tabContents are parallel lists indexed
 * by tab position, so parseTabs must create the slots before buildTabContents fills them.
 */
package com.syrotix.weixiamitv.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.date.callback.DateCallback;
import com.syrotix.weixiamitv.live.LiveBanner;
import com.syrotix.weixiamitv.live.LiveInfo;
import com.syrotix.weixiamitv.live.RoomItem;
import com.syrotix.weixiamitv.main.BaseFragmentActivity;
import com.syrotix.weixiamitv.main.adapter.Dismissable;
import com.syrotix.weixiamitv.slidingtab.PagerSlidingTabStrip;
import com.syrotix.weixiamitv.util.CodeConstants;
import com.syrotix.weixiamitv.util.NetworkUtil;
import com.syrotix.weixiamitv.util.PreferencesHelper;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.CacheListVo;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.view.item.TagVo;
import com.syrotix.weixiamitv.view.item.VideoDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity
  extends BaseFragmentActivity
  implements DateCallback, Dismissable
{
  /**
   * Set to the newest instance on every onCreate, so it points at the most recently created screen
   * until that screen is destroyed.
   */
  public static LiveActivity currentActivity;
  private NetworkUtil networkHelper;
  PreferencesHelper preferences;
  /**
   * Set to false at the start of onCreate and to true only on the cached, offline path.
   */
  boolean dataLoaded;
  /**
   * Next tabContents slot that buildTabContents writes to; starts at 0. Each built tab advances it
   * by one, and the cached path advances it once per tab.
   */
  int tabIndex;
  /**
   * LiveBanner entries from parseBanners; buildTabContents reads the first three of them for tab
   * one.
   */
  ArrayList bannerList;
  /**
   * LiveInfo lists from parseTopList, parseHotList, parseNewList and parseFeaturedList; each
   * supplies the banner slide of tabs one to four, in that order.
   */
  public ArrayList topList;
  public ArrayList hotList;
  public ArrayList newList;
  public ArrayList featuredList;
  /**
   * Scratch reference reused by the four LiveInfo parsers; after a parse it points at the last
   * item added.
   */
  public LiveInfo currentItem;
  /**
   * RoomItem lists that supply the rows of tab three (series), tab two (replay) and tab four
   * (room).
   */
  public ArrayList seriesList;
  public ArrayList replayList;
  public ArrayList roomList;
  public RoomItem currentSeries;
  public RoomItem currentReplay;
  public RoomItem currentRoom;
  LiveBanner currentBanner;
  private PagerSlidingTabStrip tabStrip;
  private ViewPager viewPager;
  private LivePagerAdapter pagerAdapter;
  /**
   * tabs holds one TagVo per tab, tabContents one row list per tab, and tabFragments one
   * CacheListVo per tab. The same index refers to the same tab in all three lists.
   */
  ArrayList tabs = new ArrayList();
  ArrayList tabContents = new ArrayList();
  ArrayList tabFragments = new ArrayList();
  public String extraTitle = "";
  public String extraText = "";
  /**
   * JSON array of tab objects, each with "titles" and "classcode" keys, read by parseTabs.
   */
  public String tabsJson = "";
  private int currentColor = -10066330;
  
  /**
   * Raw JSON array text consumed by the matching parse method; an empty or invalid string makes
   * that parser leave its list as it was.
   */
  String topJson = "";
  String hotJson = "";
  String newJson = "";
  String featuredJson = "";
  String bannerJson = "";
  
  String seriesJson = "";
  String replayJson = "";
  String roomJson = "";
  ArrayList pendingItems = new ArrayList();
  /**
   * Receives every message from postMessage; onDestroy empties its queue.
   */
  private Handler handler = new LiveHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live);
    currentActivity = this;
    this.tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.tabs));
    this.viewPager = ((ViewPager)findViewById(R.id.pager));
    this.loadingView.show();
    this.preferences = new PreferencesHelper(this);
    this.networkHelper = new NetworkUtil();
    
    // Because dataLoaded is false at this point, the second test in the condition below always
    // passes, so only the cache and network checks decide the path.
    this.dataLoaded = false;
    // Request fresh data unless cached tabs exist and there is no network
    if (((this.preferences.getBottomZzcpTitleList().equals("")) || (NetworkUtil.isNetworkAvailable(this))) && 
      (!this.dataLoaded))
    {
      LivePositionThread livePositionThread = new LivePositionThread(this);
      // The parameters are set before start so the thread already has them when it begins running.
      LivePositionThread.setParams(livePositionThread, "2", CodeConstants.LIVE_CLASS_CODE);
      livePositionThread.start();
      // Returning here leaves the loading view visible and no adapter attached; the pager is only
      // filled when buildTabContents runs later.
      return;
    }
    this.dataLoaded = true;
    this.tabsJson = this.preferences.getBottomZzcpTitleList();
    parseTabs();
    // parseTabs adds one CacheListVo per tab on this first call, so tabFragments lines up with
    // tabs. Each fragment receives three cached strings, keyed by tab index and list number 2, 3
    // and 4.
    for (int index = 0; index < this.tabs.size(); index++)
    {
      ((CacheListVo)this.tabFragments.get(index)).setList2Str(this.preferences.getBottomZzcpList(
        index, 2));
      ((CacheListVo)this.tabFragments.get(index)).setList3Str(this.preferences.getBottomZzcpList(
        index, 3));
      ((CacheListVo)this.tabFragments.get(index)).setList4Str(this.preferences.getBottomZzcpList(
        index, 4));
      
      // After the loop tabIndex equals the tab count; for example, with 4 cached tabs it ends at
      // 4.
      this.tabIndex += 1;
    }
    // The cached tabs are shown (their pages have no rows yet) and the loading view closes.
    this.pagerAdapter = new LivePagerAdapter(this, getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    this.tabStrip.setViewPager(this.viewPager);
    this.loadingView.dismiss();
  }
  
  @Override
  protected void onDestroy()
  {
    // Drops any queued LiveHandler messages so none are delivered to this instance after it is
    // destroyed.
    this.handler.removeCallbacksAndMessages(null);
    // The static is cleared only if it still points here, so a newer instance created before this
    // one is destroyed stays reachable.
    if (currentActivity == this) {
      currentActivity = null;
    }
    super.onDestroy();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    // The item id is not acted on; every selection is handled by the base class.
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The color int survives recreation through the saved-state bundle and is read back in
    // onRestoreInstanceState.
    outState.putInt("currentColor", this.currentColor);
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    this.currentColor = savedInstanceState.getInt("currentColor");
  }
  
  public final void postMessage(String json, int messageType)
  {
    // Message.obtain reuses a pooled Message. sendMessage queues it on the handler's looper, so
    // LiveHandler handles the JSON later and not inside the caller.
    Message msg = Message.obtain();
    msg.obj = json;
    msg.what = messageType;
    this.handler.sendMessage(msg);
  }
  
  public final void parseTabs()
  {
    try
    {
      JSONObject jsonObject = null;
      // Each array element is converted to text and parsed again as an object. A missing "titles"
      // or "classcode" key, or a non-object element, throws and stops the loop.
      JSONArray contentArray = new JSONArray(this.tabsJson);
      TagVo tagVo = null;
      CacheListVo templist = null;
      // tabs is replaced, but tabFragments and tabContents are appended to, so a second call adds
      // entries after the ones that already exist.
      this.tabs = new ArrayList();
      for (int i = 0; i < contentArray.length(); i++)
      {
        Object jsonObject2 = contentArray.get(i);
        jsonObject = new JSONObject(jsonObject2.toString());
        
        // The title and class code pass through emptyIfNull, so JSON null becomes "" on the tab
        // label. The fragment's position string below takes the class code unchanged.
        tagVo = new TagVo(
          emptyIfNull(jsonObject.getString("titles")), emptyIfNull(jsonObject
          .getString("classcode")));
        
        templist = new CacheListVo();
        templist.setPosStr(jsonObject.getString("classcode"));
        
        this.tabFragments.add(templist);
        
        this.tabs.add(tagVo);
      }
      // One empty row list is added per fragment, so buildTabContents can replace slots by index.
      // If parsing fails earlier, this loop never runs and no slots are added.
      for (int i = 0; i < this.tabFragments.size(); i++)
      {
        ArrayList contentList = new ArrayList();
        this.tabContents.add(contentList);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void buildTabContents()
  {
    // Tab one: an optional banner slide built from topList, then three type-13 rows taken from
    // bannerList entries 0 to 2. bannerList must hold at least three entries, and every list read
    // here must already have been parsed.
    ArrayList bList = new ArrayList();
    ArrayList contentList = new ArrayList();
    ArrayList videoContentList = new ArrayList();
    contentList.clear();
    for (int i = 0; i < this.topList.size(); i++) {
      // Each BannerItem receives the LiveInfo fields in the order url, title, description, image,
      // author. Through the parsers these hold the "title", "summary", "resid", "showtime" and
      // "imgurl" keys.
      bList.add(new BannerItem(((LiveInfo)this.topList.get(i)).url, ((LiveInfo)this.topList
        .get(i)).title, ((LiveInfo)this.topList.get(i)).description, ((LiveInfo)this.topList
        .get(i)).image, ((LiveInfo)this.topList.get(i)).author));
    }
    SlideContentVo vo_slideContent = new SlideContentVo();
    // The type-1 banner slide is added only when the source list has items, so an empty list gives
    // a tab that starts directly with its rows.
    if (bList.size() > 0)
    {
      vo_slideContent.setAdList(bList);
      vo_slideContent.setType(1);
      contentList.add(vo_slideContent);
    }
    // The arguments are positional. Through parseBanners, the getters used here hold the
    // "resname", "preimgurl", "filetype", "livedevid" and "zan" values. The resid is the literal
    // "1", "2" or "3".
    videoContentList.add(new VideoDetail("1", ((LiveBanner)this.bannerList.get(0)).getActors(), "", 
      "", ((LiveBanner)this.bannerList.get(0)).getGenre(), 
      ((LiveBanner)this.bannerList.get(0)).getArea(), 
      ((LiveBanner)this.bannerList.get(0)).getYear(), "", 
      ((LiveBanner)this.bannerList.get(0)).getCover()));
    
    videoContentList.add(new VideoDetail("2", ((LiveBanner)this.bannerList.get(1)).getActors(), "", 
      "", ((LiveBanner)this.bannerList.get(1)).getGenre(), 
      ((LiveBanner)this.bannerList.get(1)).getArea(), 
      ((LiveBanner)this.bannerList.get(1)).getYear(), "", 
      ((LiveBanner)this.bannerList.get(1)).getCover()));
    

    videoContentList.add(new VideoDetail("3", ((LiveBanner)this.bannerList.get(2)).getActors(), "", 
      "", ((LiveBanner)this.bannerList.get(2)).getGenre(), 
      ((LiveBanner)this.bannerList.get(2)).getArea(), 
      ((LiveBanner)this.bannerList.get(2)).getYear(), "", 
      ((LiveBanner)this.bannerList.get(2)).getCover()));
    for (int i = 0; i < videoContentList.size(); i++)
    {
      SlideContentVo videoSlideContent = new SlideContentVo();
      
      videoSlideContent.setResid1(((VideoDetail)videoContentList.get(i)).getResid());
      videoSlideContent.setResname1(((VideoDetail)videoContentList.get(i)).getTitle());
      videoSlideContent.setSummary1(((VideoDetail)videoContentList.get(i)).getSummary());
      videoSlideContent.setWeixiamitype(((VideoDetail)videoContentList.get(i)).getTypeName());
      
      videoSlideContent.setType(13);
      videoSlideContent.setPreimg1(((VideoDetail)videoContentList.get(i)).getPreimg());
      videoSlideContent.setLivedevid(((VideoDetail)videoContentList.get(i))
        .getLivedevid());
      videoSlideContent.setLiveTitle(((VideoDetail)videoContentList.get(i))
        .getLiveTitle());
      contentList.add(videoSlideContent);
    }
    // set needs the slot to exist already: tabContents must have at least tabIndex + 4 entries
    // when this method starts, or set throws. For example, entering with tabIndex 0 fills slots 0
    // to 3 and leaves tabIndex at 4.
    this.tabContents.set(this.tabIndex, contentList);
    this.tabIndex += 1;
    
    // Tab two: a banner slide from hotList, followed by one type-16 row per replayList item.
    ArrayList bList2 = new ArrayList();
    ArrayList contentList2 = new ArrayList();
    ArrayList videoContentList2 = new ArrayList();
    contentList2.clear();
    for (int i = 0; i < this.hotList.size(); i++) {
      bList2.add(new BannerItem(((LiveInfo)this.hotList.get(i)).url, ((LiveInfo)this.hotList
        .get(i)).title, ((LiveInfo)this.hotList.get(i)).description, ((LiveInfo)this.hotList
        .get(i)).image, ((LiveInfo)this.hotList.get(i)).author));
    }
    SlideContentVo vo_slideContent2 = new SlideContentVo();
    if (bList2.size() > 0)
    {
      vo_slideContent2.setAdList(bList2);
      vo_slideContent2.setType(1);
      contentList2.add(vo_slideContent2);
    }
    for (int i = 0; i < this.replayList.size(); i++) {
      // The RoomItem fields fill VideoDetail in the order resId, resName, title, className,
      // preImgUrl, showType, liveDevId, then "" in place of resps, then liveTitle.
      videoContentList2.add(new VideoDetail(((RoomItem)this.replayList
        .get(i)).resId, ((RoomItem)this.replayList.get(i)).resName, 
        ((RoomItem)this.replayList.get(i)).title, ((RoomItem)this.replayList
        .get(i)).className, ((RoomItem)this.replayList.get(i)).preImgUrl, 
        ((RoomItem)this.replayList.get(i)).showType, ((RoomItem)this.replayList
        .get(i)).liveDevId, "", ((RoomItem)this.replayList.get(i)).liveTitle));
    }
    for (int i = 0; i < videoContentList2.size(); i++)
    {
      SlideContentVo videoSlideContent = new SlideContentVo();
      
      videoSlideContent.setResid1(((VideoDetail)videoContentList2.get(i)).getResid());
      videoSlideContent.setTitle1(((VideoDetail)videoContentList2.get(i)).getTitle());
      videoSlideContent.setClassname(((VideoDetail)videoContentList2.get(i)).getClassname());
      videoSlideContent.setType(16);
      videoSlideContent.setLivedevid(((VideoDetail)videoContentList2.get(i))
        .getLivedevid());
      videoSlideContent.setPreimg1(((VideoDetail)videoContentList2.get(i)).getPreimg());
      videoSlideContent.setLiveTitle(((VideoDetail)videoContentList2.get(i))
        .getLiveTitle());
      contentList2.add(videoSlideContent);
    }
    this.tabContents.set(this.tabIndex, contentList2);
    
    this.tabIndex += 1;
    

    // Tab three: a banner slide from newList, followed by one type-14 row per seriesList item.
    ArrayList bList3 = new ArrayList();
    ArrayList contentList3 = new ArrayList();
    ArrayList videoContentList3 = new ArrayList();
    contentList3.clear();
    for (int i = 0; i < this.newList.size(); i++) {
      bList3.add(new BannerItem(((LiveInfo)this.newList.get(i)).url, ((LiveInfo)this.newList
        .get(i)).title, ((LiveInfo)this.newList.get(i)).description, ((LiveInfo)this.newList
        .get(i)).image, ((LiveInfo)this.newList.get(i)).author));
    }
    SlideContentVo vo_slideContent3 = new SlideContentVo();
    if (bList3.size() > 0)
    {
      vo_slideContent3.setAdList(bList3);
      vo_slideContent3.setType(1);
      contentList3.add(vo_slideContent3);
    }
    for (int i = 0; i < this.seriesList.size(); i++) {
      videoContentList3.add(new VideoDetail(((RoomItem)this.seriesList
        .get(i)).resId, ((RoomItem)this.seriesList.get(i)).resName, 
        ((RoomItem)this.seriesList.get(i)).title, ((RoomItem)this.seriesList
        .get(i)).className, ((RoomItem)this.seriesList.get(i)).preImgUrl, 
        ((RoomItem)this.seriesList.get(i)).showType, ((RoomItem)this.seriesList
        .get(i)).liveDevId, "", ((RoomItem)this.seriesList.get(i)).liveTitle));
    }
    for (int i = 0; i < videoContentList3.size(); i++)
    {
      SlideContentVo videoSlideContent = new SlideContentVo();
      
      videoSlideContent.setResid1(((VideoDetail)videoContentList3.get(i)).getResid());
      videoSlideContent.setTitle1(((VideoDetail)videoContentList3.get(i)).getTitle());
      videoSlideContent.setLivedevid(((VideoDetail)videoContentList3.get(i))
        .getLivedevid());
      videoSlideContent.setClassname(((VideoDetail)videoContentList3.get(i)).getClassname());
      videoSlideContent.setType(14);
      videoSlideContent.setPreimg1(((VideoDetail)videoContentList3.get(i)).getPreimg());
      videoSlideContent.setLiveTitle(((VideoDetail)videoContentList3.get(i))
        .getLiveTitle());
      contentList3.add(videoSlideContent);
    }
    this.tabContents.set(this.tabIndex, contentList3);
    
    this.tabIndex += 1;
    

    // Tab four: a banner slide from featuredList, followed by one type-15 row per roomList item.
    ArrayList bList4 = new ArrayList();
    ArrayList contentList4 = new ArrayList();
    ArrayList videoContentList4 = new ArrayList();
    contentList4.clear();
    for (int i = 0; i < this.featuredList.size(); i++) {
      bList4.add(new BannerItem(((LiveInfo)this.featuredList.get(i)).url, 
        ((LiveInfo)this.featuredList.get(i)).title, ((LiveInfo)this.featuredList
        .get(i)).description, ((LiveInfo)this.featuredList.get(i)).image, 
        ((LiveInfo)this.featuredList.get(i)).author));
    }
    SlideContentVo vo_slideContent4 = new SlideContentVo();
    if (bList4.size() > 0)
    {
      vo_slideContent4.setAdList(bList4);
      vo_slideContent4.setType(1);
      contentList4.add(vo_slideContent4);
    }
    for (int i = 0; i < this.roomList.size(); i++) {
      // Only this tab passes resps as the eighth VideoDetail argument; the other tabs pass "" in
      // that position.
      videoContentList4.add(new VideoDetail(((RoomItem)this.roomList.get(i)).resId, ((RoomItem)this.roomList
        .get(i)).resName, ((RoomItem)this.roomList.get(i)).title, ((RoomItem)this.roomList
        .get(i)).className, ((RoomItem)this.roomList.get(i)).preImgUrl, 
        ((RoomItem)this.roomList.get(i)).showType, ((RoomItem)this.roomList.get(i)).liveDevId, 
        ((RoomItem)this.roomList.get(i)).resps, ((RoomItem)this.roomList.get(i)).liveTitle));
    }
    for (int i = 0; i < videoContentList4.size(); i++)
    {
      SlideContentVo videoSlideContent = new SlideContentVo();
      
      videoSlideContent.setResid1(((VideoDetail)videoContentList4.get(i)).getResid());
      videoSlideContent.setTitle1(((VideoDetail)videoContentList4.get(i)).getTitle());
      videoSlideContent.setClassname(((VideoDetail)videoContentList4.get(i)).getClassname());
      videoSlideContent.setLivedevid(((VideoDetail)videoContentList4.get(i))
        .getLivedevid());
      // A live subtitle is set only on tab-four rows.
      videoSlideContent.setLiveSubtitle(((VideoDetail)videoContentList4.get(i))
        .getSubtitle());
      videoSlideContent.setType(15);
      videoSlideContent.setPreimg1(((VideoDetail)videoContentList4.get(i)).getPreimg());
      videoSlideContent.setLiveTitle(((VideoDetail)videoContentList4.get(i))
        .getLiveTitle());
      contentList4.add(videoSlideContent);
    }
    this.tabContents.set(this.tabIndex, contentList4);
    
    this.tabIndex += 1;
    

    // A new adapter is created and attached on each call, so the pager reads tabContents as it
    // stands at this point.
    this.pagerAdapter = new LivePagerAdapter(this, 
      getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 4dp to pixels; at density 2.0 it
    // gives 8, and the int cast truncates any fraction.
    int pageMargin = (int)TypedValue.applyDimension(1, 
      4.0F, getResources().getDisplayMetrics());
    this.viewPager.setPageMargin(pageMargin);
    
    this.tabStrip.setViewPager(this.viewPager);
  }
  
  /**
   * Maps null, "", "null" and "NULL" to "" and returns any other string unchanged. This covers
   * JSON null, which getString returns as the text "null".
   */
  private static String emptyIfNull(String value)
  {
    if ((value == null) || (value.equals("")) || (value.equals("null")) || 
      (value.equals("NULL"))) {
      return "";
    }
    return value;
  }
  
  @Override
  public final void dismiss() {}
  
  public final void parseBanners()
  {
    try
    {
      // bannerList is replaced only after the text parses as a JSON array; otherwise the old list,
      // or null on the first call, remains.
      JSONArray jsonArray = new JSONArray(this.bannerJson);
      
      this.bannerList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentBanner = new LiveBanner();
        
        // The episode count stores the element's position in the array, 0 for the first.
        this.currentBanner.setEpisodeCount(i);
        // The setter names do not match the keys: genre holds "preimgurl", director "resurl",
        // title "classcode", actors "resname", area "filetype", description "title", year
        // "livedevid", playUrl "showtype" and cover "zan".
        this.currentBanner.setGenre(jsonObject.getString("preimgurl"));
        this.currentBanner.setDirector(jsonObject.getString("resurl"));
        this.currentBanner.setTitle(
          jsonObject.getString("classcode"));
        this.currentBanner.setActors(jsonObject.getString("resname"));
        
        this.currentBanner.setArea(jsonObject.getString("filetype"));
        
        this.currentBanner.setDescription(jsonObject.getString("title"));
        this.currentBanner.setYear(jsonObject.getString("livedevid"));
        
        this.currentBanner.setPlayUrl(jsonObject.getString("showtype"));
        this.currentBanner.setCover(jsonObject.getString("zan"));
        
        this.bannerList.add(this.currentBanner);
      }
    }
    catch (JSONException e)
    {
      // A missing key stops the loop, and bannerList keeps only the banners parsed before the
      // failing element.
      e.printStackTrace();
    }
  }
  
  public final void parseTopList()
  {
    try
    {
      // Builds topList, the source of tab one's banner slide. Any JSONException is swallowed, so a
      // bad element silently cuts the list short.
      JSONArray jsonArray = new JSONArray(this.topJson);
      this.topList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentItem = new LiveInfo();
        
        // The same key-to-field mapping is repeated in the other three LiveInfo parsers: title
        // gets "summary", url "title", description "resid", image "showtime" and author "imgurl".
        this.currentItem.title = jsonObject.getString("summary");
        this.currentItem.url = jsonObject.getString("title");
        this.currentItem.description = jsonObject.getString("resid");
        this.currentItem.image = jsonObject.getString("showtime");
        this.currentItem.author = jsonObject.getString("imgurl");
        
        this.topList.add(this.currentItem);
      }
    }
    catch (JSONException exception) {}
  }
  
  public final void parseHotList()
  {
    try
    {
      // Builds hotList for tab two's banner slide, using the same mapping and silent failure as
      // parseTopList.
      JSONArray jsonArray = new JSONArray(this.hotJson);
      this.hotList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentItem = new LiveInfo();
        
        this.currentItem.title = jsonObject.getString("summary");
        this.currentItem.url = jsonObject.getString("title");
        this.currentItem.description = jsonObject.getString("resid");
        this.currentItem.image = jsonObject.getString("showtime");
        this.currentItem.author = jsonObject.getString("imgurl");
        
        this.hotList.add(this.currentItem);
      }
    }
    catch (JSONException exception) {}
  }
  
  public final void parseNewList()
  {
    try
    {
      // Builds newList for tab three's banner slide, using the same mapping as parseTopList.
      JSONArray jsonArray = new JSONArray(this.newJson);
      this.newList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentItem = new LiveInfo();
        
        this.currentItem.title = jsonObject.getString("summary");
        this.currentItem.url = jsonObject.getString("title");
        this.currentItem.description = jsonObject.getString("resid");
        this.currentItem.image = jsonObject.getString("showtime");
        this.currentItem.author = jsonObject.getString("imgurl");
        
        this.newList.add(this.currentItem);
      }
    }
    catch (JSONException exception) {}
  }
  
  public final void parseFeaturedList()
  {
    try
    {
      // Builds featuredList for tab four's banner slide, using the same mapping as parseTopList.
      JSONArray jsonArray = new JSONArray(this.featuredJson);
      this.featuredList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentItem = new LiveInfo();
        
        this.currentItem.title = jsonObject.getString("summary");
        this.currentItem.url = jsonObject.getString("title");
        this.currentItem.description = jsonObject.getString("resid");
        this.currentItem.image = jsonObject.getString("showtime");
        this.currentItem.author = jsonObject.getString("imgurl");
        
        this.featuredList.add(this.currentItem);
      }
    }
    catch (JSONException exception) {}
  }
  
  /**
   * Replaces seriesList with one RoomItem per element. A missing key in any element makes
   * getString throw, which ends the list at that element.
   */
  public final void parseSeriesList()
  {
    try
    {
      JSONArray jsonArray = new JSONArray(this.seriesJson);
      // No "showtype" key is read here, so the showType that tab three passes to VideoDetail is
      // whatever RoomItem holds by default.
      this.seriesList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentSeries = new RoomItem();
        
        this.currentSeries.resDuration = jsonObject.getString("resduration");
        this.currentSeries.subIndex = jsonObject.getString("subindex");
        this.currentSeries.classCode = jsonObject.getString("classcode");
        this.currentSeries.resId = jsonObject.getString("resid");
        this.currentSeries.liveDevId = jsonObject.getString("livedevid");
        this.currentSeries.className = jsonObject.getString("classname");
        this.currentSeries.title = jsonObject.getString("title");
        this.currentSeries.resName = jsonObject.getString("resname");
        this.currentSeries.fileName = jsonObject.getString("filename");
        this.currentSeries.resDetail = jsonObject.getString("resdetail");
        this.currentSeries.preImgUrl = jsonObject.getString("preimgurl");
        this.currentSeries.resUrl = jsonObject.getString("resurl");
        
        this.seriesList.add(this.currentSeries);
      }
    }
    catch (JSONException exception) {}
  }
  
  public final void parseReplayList()
  {
    try
    {
      // Reads the same keys as parseSeriesList plus "showtype". The resulting list supplies tab
      // two's rows.
      JSONArray jsonArray = new JSONArray(this.replayJson);
      this.replayList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentReplay = new RoomItem();
        
        this.currentReplay.resDuration = jsonObject.getString("resduration");
        this.currentReplay.subIndex = jsonObject.getString("subindex");
        this.currentReplay.classCode = jsonObject.getString("classcode");
        this.currentReplay.resId = jsonObject.getString("resid");
        this.currentReplay.liveDevId = jsonObject.getString("livedevid");
        this.currentReplay.className = jsonObject.getString("classname");
        this.currentReplay.title = jsonObject.getString("title");
        this.currentReplay.resName = jsonObject.getString("resname");
        this.currentReplay.fileName = jsonObject.getString("filename");
        this.currentReplay.resDetail = jsonObject.getString("resdetail");
        this.currentReplay.preImgUrl = jsonObject.getString("preimgurl");
        this.currentReplay.resUrl = jsonObject.getString("resurl");
        this.currentReplay.showType = jsonObject.getString("showtype");
        
        this.replayList.add(this.currentReplay);
      }
    }
    catch (JSONException exception) {}
  }
  
  public final void parseRoomList()
  {
    try
    {
      // Reads the same keys as parseReplayList plus "resps", which becomes the row subtitle on tab
      // four. An element missing any of these keys ends the list there.
      JSONArray jsonArray = new JSONArray(this.roomJson);
      this.roomList = new ArrayList();
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        
        this.currentRoom = new RoomItem();
        
        this.currentRoom.resDuration = jsonObject.getString("resduration");
        this.currentRoom.subIndex = jsonObject.getString("subindex");
        this.currentRoom.classCode = jsonObject.getString("classcode");
        this.currentRoom.resId = jsonObject.getString("resid");
        this.currentRoom.liveDevId = jsonObject.getString("livedevid");
        this.currentRoom.className = jsonObject.getString("classname");
        this.currentRoom.title = jsonObject.getString("title");
        this.currentRoom.resName = jsonObject.getString("resname");
        this.currentRoom.fileName = jsonObject.getString("filename");
        this.currentRoom.resDetail = jsonObject.getString("resdetail");
        this.currentRoom.preImgUrl = jsonObject.getString("preimgurl");
        this.currentRoom.resUrl = jsonObject.getString("resurl");
        this.currentRoom.showType = jsonObject.getString("showtype");
        this.currentRoom.resps = jsonObject.getString("resps");
        
        this.roomList.add(this.currentRoom);
      }
    }
    catch (JSONException exception) {}
  }
  
  @Override
  public final void refresh() {}
}

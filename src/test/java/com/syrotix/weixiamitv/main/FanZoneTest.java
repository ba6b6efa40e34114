/*
 * Exercises the fan-zone tab and the screens it opens: paired work rows, paging, offline caching,
 * comment lists, likes, sorting grids and photo posts, against a TestBackend built on fzone.json.
 * openTab returns only after all three pages are built, and most checks read the rows as
 * SlideContentVo pairs (resid1 and resid2) or banner lists. Backend effects are confirmed through
 * ApiClient with code 1014 for comments and 1005 for a work's like count. Work finishes
 * asynchronously, so outcomes are awaited with Wait.until, and where a late answer must be shown
 * not to arrive, the test sleeps and then runs the main looper.
 */
package com.syrotix.weixiamitv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshBase;
import com.syrotix.weixiamitv.testing.HoldingProxy;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.PhotoCarouseView;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The fan-zone tab and the screens it opens, against the backend stand-in on fzone.json. */
@RunWith(RobolectricTestRunner.class)
public class FanZoneTest {

	@Rule
	public TestBackend backend = new TestBackend("fzone.json");

	/**
	 * The account written by signIn, and the userid the backend must record on posted comments.
	 */
	private static final String USER = "13900000000";

	private static ZZFZONEActivity openTab() {
		ZZFZONEActivity tab = Robolectric.buildActivity(ZZFZONEActivity.class).setup().get();
		// Ready means currentTab equals 3, the third tab's contents are not empty, three page
		// fragments exist and the second page already lists its three rows.
		Wait.until("the three tabs built", () -> tab.currentTab == 3 && tab.tabContents.get(2).size() > 0
				&& tab.pendingItems.size() == 3 && tab.pendingItems.get(1).getListAdapter().getCount() == 3);
		return tab;
	}

	private static SlideContentVo row(ZZFZONEActivity tab, int page, int row) {
		// Each row item is a SlideContentVo: either a banner row carrying an ad list or a pair of
		// works.
		return (SlideContentVo) tab.pendingItems.get(page).getListAdapter().getItem(row);
	}

	private static void signIn() {
		// Mode 0 is Context.MODE_PRIVATE; the nickname is written along with the account.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("account", USER)
				.putString("nickname", "拍客甲").commit();
	}

	private static JSONObject comment(String resid, String text) throws Exception {
		// Returns the first comment whose text matches exactly, or null when none does.
		JSONArray list = new JSONObject(new ApiClient().request("1014", new JSONObject().put("resid", resid)))
				.getJSONObject("message").getJSONArray("list");
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).getString("comment").equals(text))
				return list.getJSONObject(i);
		return null;
	}

	private static String zan(String resid) throws Exception {
		return new JSONObject(new ApiClient().request("1005", new JSONObject().put("resid", resid)))
				.getJSONObject("message").getJSONObject("res").getString("zan");
	}

	/** Taps the view of a grid or list row that reports itself to the screen. */
	private static void tap(AdapterView<?> list, int position, int viewId) {
		Adapter adapter = list.getAdapter();
		// A fresh row view is built with a throwaway FrameLayout as parent, so the click reaches
		// only listeners the adapter set in getView, not the AdapterView's item click.
		adapter.getView(position, null, new FrameLayout(list.getContext())).findViewById(viewId).performClick();
	}

	private static AdapterView<?> list(Activity a, int id) {
		// Both grid screens wrap their AdapterView in a pull-to-refresh widget, which is unwrapped
		// here.
		return (AdapterView<?>) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
	}

	@Test
	public void tabShowsTitlesBannersPairedWorksThenPicturesAndVideos() {
		ZZFZONEActivity tab = openTab();
		assertEquals("随手拍", tab.tabs.get(1).getText());
		// Tab 0: the banner row, then the first four works (1044) two a row.
		assertEquals(3, tab.pendingItems.get(0).getListAdapter().getCount());
		// Row 0 is the banner with two ads, and rows 1 and 2 hold z1/z2 and z3/z4, so the second
		// work of row 2 is z4.
		assertEquals(2, row(tab, 0, 0).getAdList().size());
		assertEquals("z1", row(tab, 0, 1).getResid1());
		assertTrue(row(tab, 0, 1).getPreimg1().endsWith("/fzone/z1.png"));
		assertEquals("z4", row(tab, 0, 2).getResid2());
		// Tab 1: pictures (p1-p3), then videos (w1, w2).
		assertEquals("p1", row(tab, 1, 0).getResid1());
		// Row 0 pairs p1 with p2 and has jump type "5", row 1 holds p3 alone, and row 2 pairs w1
		// with w2.
		assertEquals("5", row(tab, 1, 0).getJumpType());
		assertEquals("w2", row(tab, 1, 2).getResid2());
	}

	@Test
	public void tabLoadsTheEarlierIssueAsMoreAndRefreshesToTheFirstPage() {
		ZZFZONEActivity tab = openTab();
		tab.pendingItems.get(0).onLoadMore();
		// subindex 1: z5, z6, z7 in two more rows.
		Wait.until("earlier issue appended", () -> tab.tabContents.get(0).size() == 5);
		// The three new works make rows 3 (z5, z6) and 4 (z7 alone), five rows in all; pulling
		// down then drops back to the three first-page rows.
		assertEquals("z7", tab.tabContents.get(0).get(4).getResid1());
		tab.pendingItems.get(0).onPullRefresh();
		Wait.until("first page again", () -> tab.tabContents.get(0).size() == 3);
		assertEquals(3, tab.pendingItems.get(0).getListAdapter().getCount());
		assertEquals("z1", row(tab, 0, 1).getResid1());
	}

	@Test
	public void theThirdTabShowsItsPictures() {
		ZZFZONEActivity tab = openTab();
		((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
		// Running the looper lets the pager create the third page, found under
		// FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag.
		shadowOf(Looper.getMainLooper()).idle();
		ListPageFragment shown = (ListPageFragment) tab.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		SlideContentVo pictures = (SlideContentVo) shown.getListAdapter().getItem(0);
		assertEquals("q1 q2 5", pictures.getResid1() + " " + pictures.getResid2() + " " + pictures.getJumpType());
		SlideContentVo videos = (SlideContentVo) shown.getListAdapter().getItem(1);
		assertEquals("r1 r2", videos.getResid1() + " " + videos.getResid2());
	}

	@Test
	public void theSecondPictureOfAPairOpensWithItsOwnUploader() {
		ZZFZONEActivity tab = openTab();
		// The second image of row 0 must open p2, and the post page must show p2's own uploader,
		// 丁.
		tab.pendingItems.get(1).getListAdapter().getView(0, null, new FrameLayout(tab))
				.findViewById(R.id.slide_item_template_10_bigimage_second).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals("p2", next.getStringExtra("resid"));
		SSPDitailsActivity post = Robolectric.buildActivity(SSPDitailsActivity.class, next).setup().get();
		assertEquals("上传者:丁", ((TextView) post.findViewById(R.id.author_text)).getText().toString());
	}

	@Test
	public void pullingDownOnTheSecondTabLeavesTheFirstTabAsItIs() throws Exception {
		ZZFZONEActivity tab = openTab();
		tab.pendingItems.get(0).onLoadMore();
		Wait.until("earlier issue appended", () -> tab.tabContents.get(0).size() == 5);
		((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(1);
		tab.pendingItems.get(1).onPullRefresh();
		// After the second tab reports refreshing, the sleep and looper run give any reload of the
		// first tab time to land; five rows still there proves it was left alone, and the saved
		// selected tab reads "1".
		Wait.until("the second tab refreshed", () -> tab.refreshing);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// The first tab would go back to its first page (three rows) had it been reloaded.
		assertEquals(5, tab.tabContents.get(0).size());
		assertEquals("1", tab.prefs.getSelectTab());
	}

	@Test
	public void offlineTabRestoresEachListFromItsCache() {
		// The first, online visit fills the caches that the offline visit below reads back.
		openTab().finish();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see itself as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		ZZFZONEActivity tab = Robolectric.buildActivity(ZZFZONEActivity.class).setup().get();
		// Offline, two pages are built from the cache instead of the three built online.
		Wait.until("pages built", () -> tab.pendingItems.size() == 2);
		assertEquals(2, row(tab, 0, 0).getAdList().size());
		assertEquals("z3", row(tab, 0, 2).getResid1());
		assertEquals("p3", row(tab, 1, 1).getResid1());
		assertEquals("w1", row(tab, 1, 2).getResid1());
	}

	@Test
	public void fanZonePageShowsTheItemsPageAndItsCommentButtonOpensTheComments() {
		Intent intent = new Intent().putExtra("resid", "z1").putExtra("title", "我的家乡");
		FZoneDetailsActivity page = Robolectric.buildActivity(FZoneDetailsActivity.class, intent).setup().get();
		// String.valueOf turns a not-yet-loaded (null) address into "null", so the condition stays
		// false rather than throwing while waiting.
		Wait.until("page loaded", () -> String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).endsWith("/fzone/z1.html"));
		assertEquals("我的家乡", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
		page.findViewById(R.id.header_rightButton).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(FZoneCommentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("z1", next.getStringExtra("resid"));
	}

	@Test
	public void fanZonePagePostsACommentAsTheSignedInUser() throws Exception {
		signIn();
		Intent intent = new Intent().putExtra("resid", "z1").putExtra("title", "我的家乡");
		FZoneDetailsActivity page = Robolectric.buildActivity(FZoneDetailsActivity.class, intent).setup().get();
		page.commentInput.requestFocus();
		page.commentInput.setText("好地方");
		page.sendButton.performClick();
		Wait.until("posted", () -> "评论成功，需等待后台审核！".equals(ShadowToast.getTextOfLatestToast()));
		// The posted comment is looked up by its text and must carry USER as its userid.
		assertEquals(USER, comment("z1", "好地方").getString("userid"));
	}

	@Test
	public void commentsShowAndOneIsLikedThenTheEndOfTheListIsTold() throws Exception {
		signIn();
		Intent intent = new Intent().putExtra("resid", "z1");
		FZoneCommentActivity comments = Robolectric.buildActivity(FZoneCommentActivity.class, intent).setup().get();
		Wait.until("comments shown", () -> comments.commentList.size() == 3);
		// The list keeps one leading entry even with no comments (size 1 for z7 below), so index 1
		// holds the first real comment.
		CommentItem first = (CommentItem) comments.commentList.get(1);
		String before = comment("z1", first.getComment()).getString("zan");
		tap(comments.pullListView.getRefreshableView(), 1, R.id.action);
		Wait.until("liked", () -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The expected count comes from the backend's count before the tap; a before of "4" makes
		// after "5", which both the item and the backend must show.
		String after = String.valueOf(Integer.parseInt(before) + 1);
		assertEquals(after, first.getLikeCount());
		assertEquals(after, comment("z1", first.getComment()).getString("zan"));
		comments.onPullUp();
		Wait.until("end told", () -> "数据已全部加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anItemWithoutCommentsSaysSo() {
		FZoneCommentActivity comments = Robolectric
				.buildActivity(FZoneCommentActivity.class, new Intent().putExtra("resid", "z7")).setup().get();
		Wait.until("told", () -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, comments.commentList.size());
	}

	@Test
	public void classGridShowsTheWorksAndATapPlaysOne() {
		Intent intent = new Intent().putExtra("classcode", "4001").putExtra("classname", "随手拍");
		MoreGridActivity grid = Robolectric.buildActivity(MoreGridActivity.class, intent).setup().get();
		AdapterView<?> cells = list(grid, R.id.pullToRefresh_grid);
		Wait.until("grid filled", () -> cells.getAdapter().getCount() == 5);
		assertEquals("随手拍", ((TextView) grid.findViewById(R.id.header_title)).getText().toString());
		// Cell 3 is the video w1; tapping it opens the player and forwards the grid's classcode
		// 4001.
		tap(cells, 3, R.id.grid_item_image);
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(PlayVideoNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("w1", next.getStringExtra("resid"));
		assertEquals("4001", next.getStringExtra("classcode"));
	}

	@Test
	public void picturesMoreOpensTheirGridAndATapOpensThePost() {
		ZZFZONEActivity tab = openTab();
		View moreRow = tab.pendingItems.get(1).getListAdapter().getView(0, null, new FrameLayout(tab));
		moreRow.findViewById(R.id.slide_item_template_10_more).performClick();
		Intent more = shadowOf(tab).getNextStartedActivity();
		// The pictures "more" button passes type "2"; in its grid of three, cell 1 opens post p2
		// with its photo set's address ending /fzone/set.zip.
		assertEquals("2", more.getStringExtra("type"));
		SSPMoreActivity grid = Robolectric.buildActivity(SSPMoreActivity.class, more).setup().get();
		AdapterView<?> cells = list(grid, R.id.grid_refresh);
		Wait.until("grid filled", () -> cells.getAdapter().getCount() == 3);
		tap(cells, 1, R.id.grid_item_image);
		Intent post = shadowOf(tab).getNextStartedActivity();
		assertEquals(SSPDitailsActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("p2", post.getStringExtra("resid"));
		assertTrue(post.getStringExtra("resurl").endsWith("/fzone/set.zip"));
	}

	@Test
	public void themeGridPagesAndSortsByMostPlayed() {
		ZTZJMoreActivity grid = Robolectric
				.buildActivity(ZTZJMoreActivity.class, new Intent().putExtra("classcode", "4000")).setup().get();
		AdapterView<?> cells = list(grid, R.id.ztzj_more_gridview);
		// The first page holds 6 works and pulling up adds one more, 7; switching to the hot sort
		// reloads from scratch to 6, with 城市早晨 first.
		Wait.until("first page", () -> cells.getAdapter().getCount() == 6);
		grid.onPullUp();
		Wait.until("second page", () -> cells.getAdapter().getCount() == 7);
		grid.findViewById(R.id.ztzj_more_hot_sort).performClick();
		Wait.until("hot first", () -> cells.getAdapter().getCount() == 6);
		assertEquals("城市早晨", ((TextView) cells.getAdapter().getView(0, null, new FrameLayout(grid))
				.findViewById(R.id.item_text)).getText().toString());
	}

	@Test
	public void aSortChangeDropsTheAnswerOfTheLoadItReplaces() throws Exception {
		// The proxy holds back answers to request 1045 until its release latch is counted down,
		// and closing it at the end of the try ends the hold.
		try (HoldingProxy proxy = new HoldingProxy("1045")) {
			ZTZJMoreActivity grid = Robolectric
					.buildActivity(ZTZJMoreActivity.class, new Intent().putExtra("classcode", "4000")).setup().get();
			AdapterView<?> cells = list(grid, R.id.ztzj_more_gridview);
			grid.findViewById(R.id.ztzj_more_hot_sort).performClick();
			Wait.until("hot first", () -> cells.getAdapter().getCount() == 6);
			// Releasing lets the held answer through after the sort has already shown its six
			// works; the sleep and looper run give it time to land, and the count staying 6 shows
			// it was dropped.
			proxy.release.countDown();
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(6, cells.getAdapter().getCount());
		}
	}

	@Test
	public void themeWorkOpensItsPageOrThePlayerByType() {
		ZTZJMoreActivity grid = Robolectric
				.buildActivity(ZTZJMoreActivity.class, new Intent().putExtra("classcode", "4000")).setup().get();
		AdapterView<?> cells = list(grid, R.id.ztzj_more_gridview);
		Wait.until("first page", () -> cells.getAdapter().getCount() == 6);
		// Cell 1 opens the video player while cell 0 opens a details page filled from the intent:
		// title 家乡, uploader 甲, description and preview image.
		tap(cells, 1, R.id.grid_item_image);
		assertEquals(PlayVideoNewActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		tap(cells, 0, R.id.grid_item_image);
		Intent next = shadowOf(grid).getNextStartedActivity();
		ZTZJDetailsActivity work = Robolectric.buildActivity(ZTZJDetailsActivity.class, next).setup().get();
		assertEquals("家乡", ((TextView) work.findViewById(R.id.ztzj_details_title_resname_textview)).getText().toString());
		assertEquals("上传者:甲", ((TextView) work.findViewById(R.id.ztzj_details_authorname_textview)).getText().toString());
		assertEquals("山脚下的小村", ((TextView) work.findViewById(R.id.ztzj_details_resdetail_textview)).getText().toString());
		assertTrue(next.getStringExtra("preimgurl").endsWith("/fzone/z1.png"));
	}

	private static SSPDitailsActivity openPost() {
		Intent intent = new Intent().putExtra("resid", "p1").putExtra("title", "花市一角").putExtra("resname", "花市")
				.putExtra("authorname", "丙").putExtra("resurl", ServerConfig.url("/fzone/set.zip"));
		SSPDitailsActivity post = Robolectric.buildActivity(SSPDitailsActivity.class, intent).setup().get();
		// Ready means two entries, the leading one plus the comment 花真多 at index 1.
		Wait.until("comments shown", () -> post.items.size() == 2);
		return post;
	}

	@Test
	public void photoPostShowsItsPicturesLikeCountAndPagedComments() {
		SSPDitailsActivity post = openPost();
		// The carousel's first child is its ViewPager, which gets an adapter only once the photo
		// set has been unzipped into its two pictures.
		ViewPager pictures = (ViewPager) ((PhotoCarouseView) post.findViewById(R.id.carousel)).getChildAt(0);
		Wait.until("photo set unzipped", () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
		Wait.until("like count", () -> "9".equals(post.playCountText.getText().toString()));
		assertEquals("上传者:丙", ((TextView) post.findViewById(R.id.author_text)).getText().toString());
		post.onPullUp();
		Wait.until("end told", () -> "数据已全部加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
		post.onPullDown();
		// Pulling down reloads the first page, which resets loadedCount to 20 and the entries to
		// two.
		Wait.until("first page again", () -> post.loadedCount == 20 && post.items.size() == 2);
	}

	@Test
	public void photoPostAndItsCommentAreLiked() throws Exception {
		signIn();
		SSPDitailsActivity post = openPost();
		Wait.until("like count", () -> "9".equals(post.playCountText.getText().toString()));
		post.findViewById(R.id.like_button).performClick();
		// The post's count goes from 9 to 10 on screen and in the backend; the comment's count
		// then goes to 2 on both.
		Wait.until("post liked", () -> "10".equals(post.playCountText.getText().toString()));
		assertEquals("10", zan("p1"));
		tap(post.refreshList.getRefreshableView(), 1, R.id.action);
		Wait.until("comment liked", () -> "2".equals(((CommentItem) post.items.get(1)).getLikeCount()));
		assertEquals("2", comment("p1", "花真多").getString("zan"));
	}

	@Test
	public void photoPostTakesACommentFromTheBoxAndShares() throws Exception {
		signIn();
		SSPDitailsActivity post = openPost();
		post.findViewById(R.id.comment_input).performClick();
		// Tapping the input opens a bottom dialog; its icon sends the text, which is appended as
		// entry 2 and stored with USER as userid.
		assertTrue(post.bottomDialog.isShowing());
		post.bottomDialog.inputField.setText("真美");
		post.bottomDialog.iconView.performClick();
		Wait.until("posted", () -> post.items.size() == 3);
		assertEquals("真美", ((CommentItem) post.items.get(2)).getComment());
		assertEquals(USER, comment("p1", "真美").getString("userid"));
		post.findViewById(R.id.share_button).performClick();
		assertEquals("分享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}

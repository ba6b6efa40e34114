/*
 * Robolectric tests drive the original tab and the screens it opens against the TestBackend rule
 * loaded with original.json. Most tests reach the tab through BottomMenuActivity and read its
 * per-tab lists (tabInfos, tabItems, tabFragments) directly. Rows are built and tapped through
 * each list's adapter, and the started Intents show where a tap leads. Failure cases point the
 * static ServerConfig.httpPort at a port nothing listens on. Crew-form tests read the stored crew
 * back through ApiClient once the form has sent it.
 */
package com.syrotix.weixiamitv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.VideoListAdapter;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshBase;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.HorizontalListView;
import com.syrotix.weixiamitv.view.item.ChildItem;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.view.item.TagVo;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The original tab and the screens it opens, against the backend stand-in on original.json. */
@RunWith(RobolectricTestRunner.class)
public class OriginalTest {

	/**
	 * A fresh rule for each test serves original.json, so the ApiClient reads below see only the
	 * changes made by that test's screens.
	 */
	@Rule
	public TestBackend backend = new TestBackend("original.json");

	/** Opens the tab shell on its original tab. */
	private static OriginalActivity openTab() {
		// The static is cleared first so that the wait below cannot be met by an OriginalActivity
		// left over from an earlier test in the same process.
		OriginalActivity.instance = null;
		Intent intent = new Intent().putExtra("status", "1");
		BottomMenuActivity shell = Robolectric.buildActivity(BottomMenuActivity.class, intent).setup().get();
		// Switching the shell to the tab at index 2 is what brings OriginalActivity up; the wait
		// that follows depends on this switch.
		shell.tabHost.setCurrentTab(2);
		Wait.until("original tab open", () -> OriginalActivity.instance != null);
		OriginalActivity tab = OriginalActivity.instance;
		// The three tabs fill in asynchronously as their data arrive, so reading tabItems before
		// both counts are reached could see partial lists.
		Wait.until("all three tabs built", () -> tab.currentTabIndex == 3 && tab.tabFragments.size() == 3);
		return tab;
	}

	/**
	 * Port 0 lets the system pick a free port, and try-with-resources closes the socket before
	 * returning, so the returned port is free and nothing listens on it. Requests sent there fail
	 * to connect.
	 */
	private static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * The page is the tab index and the row is a position in that tab's tabItems; the cast holds
	 * for the rows these tests read.
	 */
	private static SlideContentVo row(OriginalActivity tab, int page, int row) {
		return (SlideContentVo) tab.tabItems.get(page).get(row);
	}

	/** Taps a view of one row of a tab's list, as the list would show it. */
	private static View tap(OriginalActivity tab, int page, int row, int viewId) {
		// Each tab fragment doubles as its list's Adapter, so getView builds the row as the list
		// would. A throwaway FrameLayout serves as the parent. The view is returned so callers can
		// reach its own adapter, such as the tag strip's.
		Adapter adapter = (Adapter) tab.tabFragments.get(page);
		View view = adapter.getView(row, null, new FrameLayout(tab)).findViewById(viewId);
		view.performClick();
		return view;
	}

	@Test
	public void tabShowsEachClassWithItsBannerTagsAndFirstPageOfWorks() {
		OriginalActivity tab = openTab();
		assertEquals("导演", ((TagVo) tab.tabInfos.get(2)).getText());
		// Twelve rows means two header rows (banner at 0, tag strip at 1) plus ten works, v1 at
		// row 2 through v10 at row 11.
		assertEquals(12, tab.tabItems.get(0).size());
		assertEquals("v1", ((BannerItem) row(tab, 0, 0).getAdList().get(0)).getResid());
		assertEquals("喜剧", ((ChildItem) row(tab, 0, 1).getJujitypeList().get(1)).getName());
		assertEquals("v1", row(tab, 0, 2).getResid1());
		assertEquals("v10", row(tab, 0, 11).getResid1());
		assertEquals("v20", row(tab, 1, 2).getResid1());
		assertEquals(10, row(tab, 2, 2).getType());
		// The loading view must already be closed once all three tabs hold data.
		assertFalse(tab.loadingView.isShowing());
	}

	@Test
	public void choosingATagReloadsTheTabWithItsWorks() {
		OriginalActivity tab = openTab();
		// Tapping the tag strip returns the HorizontalListView, whose adapter builds one button
		// per tag. Index 1 is the second tag.
		Adapter tags = ((HorizontalListView) tap(tab, 0, 1, R.id.slide_item_template_6_hlv)).getAdapter();
		tags.getView(1, null, new FrameLayout(tab)).findViewById(R.id.button).performClick();
		// After the reload, tab 0 has three rows: the two header rows plus the single work, v3,
		// that original.json lists for that tag.
		Wait.until("tab 0 reloaded", () -> tab.tabItems.get(0).size() == 3);
		assertEquals("v3", row(tab, 0, 2).getResid1());
		// The adapter's count must match the new data, which shows the list was told of the change
		// and not only handed new data.
		assertEquals(3, ((Adapter) tab.tabFragments.get(0)).getCount());
	}

	@Test
	public void choosingATagOnALaterTabReloadsThatTab() {
		OriginalActivity tab = openTab();
		((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(1);
		Adapter tags = ((HorizontalListView) tap(tab, 1, 1, R.id.slide_item_template_6_hlv)).getAdapter();
		tags.getView(0, null, new FrameLayout(tab)).findViewById(R.id.button).performClick();
		// Right after the tap, tab 1 still holds its four old rows, because the reload is
		// asynchronous and the old list stays until the answer arrives.
		assertEquals(4, tab.tabItems.get(1).size());
		Wait.until("tab 1 reloaded with its tag", () -> tab.tabItems.get(1).size() == 3);
		assertEquals("v20", row(tab, 1, 2).getResid1());
		// Tab 0 is untouched, since only the tab whose tag was chosen reloads.
		assertEquals("v1", row(tab, 0, 2).getResid1());
	}

	@Test
	public void tabLoadsMoreWorksAndRefreshesToTheFirstPage() {
		OriginalActivity tab = openTab();
		// Loading more appends the next page: 12 rows plus one work, v11, gives 13.
		tab.tabTitles.get(0).onLoadMore();
		Wait.until("next page appended", () -> tab.tabItems.get(0).size() == 13);
		assertEquals("v11", row(tab, 0, 12).getResid1());
		// A pull refresh replaces the list with the first page, dropping the appended row so the
		// count is back to 12.
		tab.tabTitles.get(0).onPullRefresh();
		Wait.until("first page again", () -> tab.tabItems.get(0).size() == 12);
		assertEquals("v10", row(tab, 0, 11).getResid1());
	}

	@Test
	public void loadingViewClosesWhenTheBackendCannotBeReached() throws Exception {
		// The port is set before the activity is built, so its first load fails. The activity is
		// built directly rather than through the shell, and its loading dialog must still close.
		ServerConfig.httpPort = closedPort();
		OriginalActivity tab = Robolectric.buildActivity(OriginalActivity.class).setup().get();
		assertEquals(tab.loadingView, ShadowDialog.getLatestDialog());
		Wait.until("loading view closed", () -> !tab.loadingView.isShowing());
	}

	@Test
	public void worksAndDirectorsOpenTheirPages() {
		OriginalActivity tab = openTab();
		// Work rows on the three tabs open three different screens. getNextStartedActivity
		// consumes each Intent, so every later tap is read on its own.
		tap(tab, 0, 2, R.id.slide_item_template_10_bigimage);
		Intent video = shadowOf(tab).getNextStartedActivity();
		assertEquals(YCSPVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("v1", video.getStringExtra("resid"));
		assertEquals("a1", video.getStringExtra("authorid"));
		assertEquals("海边的故事", video.getStringExtra("resname"));
		tap(tab, 1, 2, R.id.slide_item_template_10_bigimage);
		assertEquals(YCSPAllVideoActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		tap(tab, 2, 2, R.id.slide_item_template_10_bigimage);
		Intent director = shadowOf(tab).getNextStartedActivity();
		assertEquals(ZZDaoYanActivity.class.getName(), director.getComponent().getClassName());
		assertEquals("a2", director.getStringExtra("authorid"));
	}

	@Test
	public void directorPageListsTheWorksInPagesAndATapOpensOne() {
		Intent intent = new Intent().putExtra("resid", "d1").putExtra("authorid", "a2").putExtra("authorname", "陈导演")
				.putExtra("resname", "陈导演").putExtra("resdetail", "拍山水的导演").putExtra("classcode", "3003");
		ZZDaoYanActivity page = Robolectric.buildActivity(ZZDaoYanActivity.class, intent).setup().get();
		Adapter works = ((android.widget.GridView) ((PullToRefreshBase<?>) page.findViewById(R.id.gridView)).getRefreshableView()).getAdapter();
		// At the default page size, director d1 lists two works.
		Wait.until("works shown", () -> works.getCount() == 2);
		// A page size of 1 lets two works show paging: the pull-down reloads just the first, and
		// the pull-up appends the second.
		page.pageSize = 1;
		page.onPullDown();
		Wait.until("first page", () -> works.getCount() == 1);
		page.onPullUp();
		Wait.until("second page", () -> works.getCount() == 2);
		// Row 1 exists only after the pull-up, so tapping it also shows that the appended row is
		// live.
		works.getView(1, null, new FrameLayout(page)).findViewById(R.id.item_type_big_image).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(YCSPAllVideoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("d1", next.getStringExtra("resid"));
	}

	/**
	 * An account in userInfo is stored before the form is built, so the form is opened as a
	 * signed-in user. resid names the work the member is added to.
	 */
	private static YCSPPerformerActivity openForm() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("account", "13900000000").commit();
		Intent intent = new Intent().putExtra("resid", "v1").putExtra("resname", "海边的故事");
		return Robolectric.buildActivity(YCSPPerformerActivity.class, intent).setup().get();
	}

	@Test
	public void crewFormSendsTheMemberWithAreaDateAndPhoto() throws Exception {
		YCSPPerformerActivity form = openForm();
		((TextView) form.findViewById(R.id.ycsp_performer_authorname_edittext)).setText("李四");
		((TextView) form.findViewById(R.id.ycsp_performer_type_edittext)).setText("演员");
		form.findViewById(R.id.ycsp_performer_origin_edittext).performClick();
		// The area and date dialogs are confirmed with their defaults. The area default is the
		// origin the backend later reports.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.area_pick_ok).performClick();
		form.findViewById(R.id.ycsp_performer_birthday_edittext).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.date_picker_ok).performClick();
		form.findViewById(R.id.ycsp_performer_choose_button).performClick();
		// In the chooser dialog, the view with id 102 is the option that leads to the pick started
		// below.
		ShadowDialog.getLatestDialog().findViewById(102).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// The pick returns a content Uri, and the form then starts a crop. The crop's result
		// carries a 150 by 150 bitmap in the "data" extra, and that bitmap becomes the uploaded
		// photo.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		form.findViewById(R.id.ycsp_performer_submit_button).performClick();
		Wait.until("sent", () -> "上传成功,等待审核！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.isFinishing());
		// Request 1042 with the work's resid returns its crew under message.list. Index 2 is where
		// the new member lands, after the two members v1 already has.
		JSONArray crew = new JSONObject(new ApiClient().request("1042", new JSONObject().put("resid", "v1")))
				.getJSONObject("message").getJSONArray("list");
		JSONObject member = crew.getJSONObject(2);
		assertEquals("李四", member.getString("authorname"));
		assertEquals("北京市北京市东城区", member.getString("origin"));
		// The stored imgurl points under /upload/, which shows the photo itself reached the
		// backend.
		assertTrue(member.getString("imgurl").contains("/upload/"));
	}

	@Test
	public void crewFormNamesTheFirstMissingFieldAndSaysSoWhenTheUploadFails() throws Exception {
		YCSPPerformerActivity form = openForm();
		View submit = form.findViewById(R.id.ycsp_performer_submit_button);
		// Fields are checked in a fixed order and only the first missing one is named: name first,
		// and once the name is filled, origin.
		submit.performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.ycsp_performer_authorname_edittext)).setText("李四");
		submit.performClick();
		assertEquals("出身地不能为空！", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.ycsp_performer_origin_edittext)).setText("福建省");
		((TextView) form.findViewById(R.id.ycsp_performer_type_edittext)).setText("演员");
		((TextView) form.findViewById(R.id.ycsp_performer_birthday_edittext)).setText("1990-3-9");
		// A temporary file assigned as the photo lets every check pass, so the upload is actually
		// attempted.
		form.photoFile = java.io.File.createTempFile("crew", ".jpg");
		// The port is changed after the form is built, so only the upload request fails.
		ServerConfig.httpPort = closedPort();
		submit.performClick();
		Wait.until("failure told", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed upload leaves the form open for another attempt.
		assertFalse(form.isFinishing());
	}
}

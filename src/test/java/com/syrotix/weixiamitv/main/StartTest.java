/*
 * Tests the start of the app: the splash countdown and skip, the tab shell's tabs and upload
 * button, and the home tab's rows, paging, reload and taps. Shared helpers do the setup: shell
 * builds the shell with a status extra, home waits for its first 10 rows, and showRow and drag
 * scroll and swipe the home list. started reads the next started Intent and removes it. Each test
 * therefore reads Intents in order, right after the action that starts them. SearchTest reuses
 * shell and started.
 */
package com.syrotix.weixiamitv.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.my.PersonalSpaceActivity;
import com.syrotix.weixiamitv.my.UpVideoActivity;
import com.syrotix.weixiamitv.my.UploadWebViewActivity;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.view.ListPageFragment;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The start: splash, tab shell and home tab, on src/test/resources/data/start.json. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TestBackend backend = new TestBackend("start.json");

	@Test
	public void splashCountsDownThenOpensTheTabShell() {
		// Checked before any activity is built, so the image loader's setup cannot come from the
		// splash.
		assertTrue(ImageLoader.getInstance().isInited());
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Wait.until("the start page shown", () -> splash.bottomLayout.getVisibility() == View.VISIBLE);
		// Moves the clock 100 ms at a time, for at most 30 steps (3 s), until the countdown reads
		// "1".
		for (int i = 0; i < 30 && !splash.countdownText.getText().toString().equals("1"); i++)
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("1", splash.countdownText.getText().toString());
		// At "1" no screen has been started yet, so started() gives null.
		assertNull(started());
		// One more second takes the countdown to "0", which starts the shell and finishes the
		// splash.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertShell(started());
		assertEquals("0", splash.countdownText.getText().toString());
		assertTrue(splash.isFinishing());
		// The start-page list is kept for the next start.
		assertTrue(splash.prefsHelper.getStartPageList().contains("启动页"));
	}

	@Test
	public void theCachedStartPageShowsItsPictureAndCountsDownFromItsShowtime() {
		// Seeds the cached start-page list in "userInfo" with showtime 5 and an image served by
		// the test backend.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("startpage_list",
				"[{\"showtime\":\"5\",\"resid\":\"s1\",\"imgurl\":\"" + ServerConfig.url("/start.png") + "\"}]").commit();
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Wait.until("the picture", () -> splash.adLayout.getBackground() != null);
		// Waits at most 3 s for the first countdown text; with showtime 5 the first value shown is
		// 4.
		for (int i = 0; i < 30 && splash.countdownText.getText().length() == 0; i++)
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("4", splash.countdownText.getText().toString());
	}

	@Test
	public void aTapSkipsTheSplash() {
		StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Wait.until("the start page shown", () -> splash.bottomLayout.getVisibility() == View.VISIBLE);
		splash.findViewById(R.id.startpage_click_layout).performClick();
		assertShell(started());
		assertTrue(splash.isFinishing());
		// Five more seconds pass with no second start, so the countdown must not open the shell
		// again after a skip.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(started());
	}

	@Test
	public void tabsOpenTheirScreensAndTheSelectedTabIsColoured() {
		// Login and upload screens come back to the shell with status "100": the mine tab.
		BottomMenuActivity shell = shell("100");
		assertTrue(shell.getCurrentActivity() instanceof PersonalSpaceActivity);
		// Screens are in tab order, so index i is the screen tab i opens.
		Class<?>[] screens = { SlideMenuNewactivity.class, LiveActivity.class, OriginalActivity.class,
				ZZFZONEActivity.class, PersonalSpaceActivity.class };
		TabWidget tabs = shell.tabHost.getTabWidget();
		// The selected tab's text takes colour _3, and every other tab's text is opaque black.
		int selected = shell.getResources().getColor(R.color._3), black = 0xFF000000;
		for (int i = 0; i < screens.length; i++) {
			tabs.getChildTabViewAt(i).performClick();
			// Idle lets the tab switch finish before the current activity is read.
			shadowOf(getMainLooper()).idle();
			assertTrue(screens[i].isInstance(shell.getCurrentActivity()));
			for (int j = 0; j < screens.length; j++)
				assertEquals(i == j ? selected : black, tabText(tabs, j).getCurrentTextColor());
		}
	}

	@Test
	public void homeTabFillsWithBannersAndSingleAndPairedRows() {
		SlideMenuNewactivity home = home();
		// Row 0 is the banner row with 3 ads, row 1 a single video (type 6) and row 2 a pair (type
		// 8) holding two resids.
		assertEquals(3, row(home, 0).getAdList().size());
		assertEquals(6, row(home, 1).getType());
		assertEquals("s1", row(home, 1).getResid1());
		assertEquals(8, row(home, 2).getType());
		assertEquals("s2", row(home, 2).getResid1());
		assertEquals("s3", row(home, 2).getResid2());
		// Row 9 is the last of the 10 rows of the first page.
		assertEquals("山水 10", row(home, 9).getTitle1());
		Wait.until("the filter words", () -> AppGlobals.filterWords.contains("坏词"));
		ListView list = ((ListPageFragment) home.menuItems.get(0)).getListView();
		// List position 2 is adapter row 1, because the pull header takes list position 0.
		assertEquals("山水 1", ((TextView) showRow(list, 2).findViewById(R.id.slide_item_template_10_name)).getText().toString());
	}

	@Test
	public void theEndAppendsTheNextPageAndPullingDownReloads() {
		SlideMenuNewactivity home = home();
		ListView list = ((ListPageFragment) home.menuItems.get(0)).getListView();
		// A finger swipes up from the top of the list, and again once the list shows its end.
		drag(list, 400, 100);
		showRow(list, list.getCount() - 1);
		drag(list, 400, 100);
		Wait.until("the next page", () -> home.drawerAdapter.getCount() == 12);
		assertEquals("海港", row(home, 11).getTitle1());
		showRow(list, 0);
		// Dragging down from y 20 to 420 with row 0 shown reloads page one, taking the list back
		// to 10 rows.
		drag(list, 20, 420);
		Wait.until("the first page again", () -> home.drawerAdapter.getCount() == 10);
		assertEquals(3, row(home, 0).getAdList().size());
	}

	@Test
	public void aFeaturedVideoWithoutAPartnerKeepsARowOfItsOwnOnLoadAndReload() throws Exception {
		// A second backend serves home.json, and its port is set on ServerConfig so the app talks
		// to it for this test.
		Backend lone = Backend.start(new File("src/test/resources/data/home.json"), "127.0.0.1", 0, 0);
		ServerConfig.httpPort = lone.httpPort();
		try {
			SlideMenuNewactivity home = (SlideMenuNewactivity) shell("1").getCurrentActivity();
			// drawerAdapter can be null until the first load, so the null check must come first.
			Wait.until("banner and both videos", () -> home.drawerAdapter != null && home.drawerAdapter.getCount() == 3);
			assertEquals("o1", row(home, 1).getResid1());
			assertEquals("f1", row(home, 2).getResid1());
			// Keeps the first tab's content object, so the wait can detect the reloaded one by
			// identity.
			Object shown = home.tabContents.get(0);
			ListView list = ((ListPageFragment) home.menuItems.get(0)).getListView();
			showRow(list, 0);
			drag(list, 20, 420);
			Wait.until("reloaded", () -> home.tabContents.get(0) != shown);
			// After the reload the unpaired video f1 still sits alone in row 2 of 3.
			assertEquals(3, home.drawerAdapter.getCount());
			assertEquals("f1", row(home, 2).getResid1());
		} finally {
			// Stopped in finally, so the second backend stops even when an assertion fails.
			lone.stop();
		}
	}

	@Test
	public void aTapOnAVideoRowStartsItsScreenWithThatRowsResid() {
		SlideMenuNewactivity home = home();
		ListView list = ((ListPageFragment) home.menuItems.get(0)).getListView();
		// List row 2 is adapter row 1, the single video s1.
		showRow(list, 2).findViewById(R.id.slide_item_template_10_bigimage).performClick();
		Intent play = started();
		assertEquals(PlayVideoNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("s1", play.getStringExtra("resid"));
		Robolectric.buildActivity(PlayVideoNewActivity.class, play).setup();
		// A tap on the banner plays the banner's video.
		View banner = showRow(list, 1).findViewById(R.id.guide_carousel);
		long time = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap on the carousel rather than a
		// swipe.
		banner.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		play = started();
		assertEquals(PlayVideoNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("s1", play.getStringExtra("resid"));
		// The second video of a paired row opens the screen its class names (随手拍: the player).
		showRow(list, 3).findViewById(R.id.slide_item_template_10_bigimage_second).performClick();
		play = started();
		assertEquals(PlayVideoNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("s3", play.getStringExtra("resid"));
	}

	@Test
	public void theTitleBarsUploadButtonAsksForSignInThenOpensTheUploadScreens() {
		BottomMenuActivity shell = shell("1");
		shell.findViewById(R.id.uploadButton).performClick();
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The classtype extra tells the login screen which screen asked.
		assertEquals("BottomMenuActivity", login.getStringExtra("classtype"));

		// With an account stored in "userInfo", the next tap opens a choice dialog instead of the
		// login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("account", "13900000001").commit();
		shell.findViewById(R.id.uploadButton).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "原创上传");
		assertEquals(UploadWebViewActivity.class.getName(), started().getComponent().getClassName());
		shell.findViewById(R.id.uploadButton).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍客上传");
		// Picks the first item of the newest dialog twice, once for each of the two dialogs shown
		// before UpVideoActivity starts.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(UpVideoActivity.class.getName(), started().getComponent().getClassName());
	}

	private static void clickText(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case;
		// get(0) throws if nothing matches.
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(getMainLooper()).idle();
	}

	static BottomMenuActivity shell(String status) {
		// The status extra picks the first tab: "1" opens the home tab and "100" the mine tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomMenuActivity.class).putExtra("status", status);
		return Robolectric.buildActivity(BottomMenuActivity.class, intent).setup().get();
	}

	private static SlideMenuNewactivity home() {
		SlideMenuNewactivity home = (SlideMenuNewactivity) shell("1").getCurrentActivity();
		// Waits until the adapter exists and holds the first page's 10 rows.
		Wait.until("the home rows", () -> home.drawerAdapter != null && home.drawerAdapter.getCount() == 10);
		return home;
	}

	private static SlideContentVo row(SlideMenuNewactivity home, int position) {
		// Positions are adapter positions, which do not count the pull header.
		return (SlideContentVo) home.drawerAdapter.getItem(position);
	}

	/** Scrolls the list so that its row at position (the pull header is 0) is the first shown. */
	private static View showRow(ListView list, int position) {
		list.setSelection(position);
		shadowOf(getMainLooper()).idle();
		// After setSelection the row is usually child 0; near the end of the list it sits lower,
		// so the child index is the position minus the first visible one.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Four even moves, 10 ms apart; for 400 to 100 the y values are 325, 250, 175 and 100,
		// then the finger lifts at 50 ms.
		for (int step = 1; step <= 4; step++)
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * step / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(getMainLooper()).idle();
	}

	private static TextView tabText(TabWidget tabs, int i) {
		return (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_layout_text);
	}

	static Intent started() {
		// getNextStartedActivity removes the Intent it returns, so each call gives the next one,
		// or null when none is pending.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertShell(Intent intent) {
		assertEquals(BottomMenuActivity.class.getName(), intent.getComponent().getClassName());
		// The splash opens the shell with status "1".
		assertEquals("1", intent.getStringExtra("status"));
	}
}

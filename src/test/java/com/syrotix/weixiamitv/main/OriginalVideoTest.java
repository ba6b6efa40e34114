/*
 * Robolectric tests cover the original video screen (YCSPVideoActivity) and the full-video screen
 * (YCSPAllVideoActivity) against the TestBackend rule on original.json. Screens are built with the
 * extras the original tab sends, and tests wait for the asynchronous loads before reading the list
 * of CommentItem rows. Helpers query the backend through ApiClient to check that likes, plays and
 * comments were stored. Signing in means writing an account into the userInfo preferences before a
 * screen opens. The last tests put a HoldingProxy in front of the backend to control which answer
 * of a load arrives last.
 */
package com.syrotix.weixiamitv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.live.PlayLiveActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.HoldingProxy;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.view.HorizontalListView;
import com.syrotix.weixiamitv.view.item.ChildItem;
import com.syrotix.weixiamitv.view.item.CommentItem;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The original video screen, opened as the original tab opens it, on original.json. */
@RunWith(RobolectricTestRunner.class)
public class OriginalVideoTest {

	@Rule
	public TestBackend backend = new TestBackend("original.json");

	/**
	 * Tests use this account both to sign in and to query the play history by userid.
	 */
	private static final String USER = "13900000000";

	/**
	 * Tests call this before opening a screen, so the screen starts with an account and nickname
	 * in userInfo.
	 */
	static void signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("account", USER)
				.putString("nickname", "小林").commit();
	}

	private static YCSPVideoActivity open(String resid) {
		return shown(Robolectric.buildActivity(YCSPVideoActivity.class, intent(resid)).setup().get());
	}

	private static Intent intent(String resid) {
		return new Intent().putExtra("resid", resid).putExtra("authorid", "a1")
				.putExtra("authorname", "林导演").putExtra("resname", "海边的故事");
	}

	/**
	 * The list is built from several answers; once at least one comment row exists, the screen
	 * counts as shown.
	 */
	private static YCSPVideoActivity shown(YCSPVideoActivity video) {
		Wait.until("list built", () -> comments(video).length() > 0);
		return video;
	}

	/** The comments the screen lists, joined with "|". */
	private static String comments(YCSPVideoActivity video) {
		// Only rows of type 3 are comments, so episode rows (type 4), crew rows (type 5) and
		// others are skipped. For example, comments 拍得真好 and 期待下一集 give "拍得真好|期待下一集|".
		StringBuilder text = new StringBuilder();
		for (Object item : video.adapterItems)
			if (((CommentItem) item).getType() == 3)
				text.append(((CommentItem) item).getComment()).append('|');
		return text.toString();
	}

	/** A field of the video as the backend now holds it. */
	private static String res(String resid, String field) throws Exception {
		// Request 1005 with a resid answers with the video's fields under message.res, such as zan
		// and playcounts.
		return new JSONObject(new ApiClient().request("1005", new JSONObject().put("resid", resid)))
				.getJSONObject("message").getJSONObject("res").getString(field);
	}

	/** The likes of a comment as the backend now holds them. */
	private static String commentZan(String resid, String id) throws Exception {
		// Request 1014 lists the video's comments. The list is scanned for the given id, and null
		// is returned if no comment has it.
		JSONArray list = new JSONObject(new ApiClient().request("1014", new JSONObject().put("resid", resid)))
				.getJSONObject("message").getJSONArray("list");
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).getString("id").equals(id))
				return list.getJSONObject(i).getString("zan");
		return null;
	}

	/** Taps a view of one row of a list, as the list would show it. */
	private static View tap(Adapter list, int row, int viewId) {
		// The application is used as the parent's context, since callers hold only an adapter and
		// not an activity.
		View view = list.getView(row, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(viewId);
		view.performClick();
		return view;
	}

	/**
	 * The result is the first row of the given type, or -1 when the list has none.
	 */
	private static int rowOf(YCSPVideoActivity video, int type) {
		for (int i = 0; i < video.adapterItems.size(); i++)
			if (((CommentItem) video.adapterItems.get(i)).getType() == type)
				return i;
		return -1;
	}

	private static Adapter rows(YCSPVideoActivity video) {
		return video.pullToRefreshList.getRefreshableView().getAdapter();
	}

	@Test
	public void showsDetailAdEpisodesCrewAndComments() {
		YCSPVideoActivity video = open("v1");
		assertEquals("海边的故事", text(video, R.id.telecast_title));
		// The play count starts at 320; the play test expects 321 after one tap.
		assertEquals("320", text(video, R.id.paiseCount));
		assertEquals("12", text(video, R.id.favoriteView));
		// The play addresses include the ad, and the loading view closes only after the ad is
		// handled.
		assertTrue(video.playUrlJson.contains("/res/video/ad.avi"));
		Wait.until("loading view closed after the ad", () -> !video.loadingView.isShowing());
		CommentItem episodes = (CommentItem) video.adapterItems.get(0);
		assertEquals("第二集", ((ChildItem) episodes.getTabItems().get(1)).getName());
		// Crew names follow the label, each with a trailing space.
		assertEquals("主创人员:林导演 王小红 ", text(video, R.id.author));
		assertEquals("拍得真好|期待下一集|", comments(video));
	}

	@Test
	public void anEpisodeTabSwitchesToThatEpisode() {
		YCSPVideoActivity video = open("v1");
		// Tapping the episode row (type 4) returns its tab strip; each tab's button selects an
		// episode and rewrites the description.
		Adapter tabs = ((HorizontalListView) tap(rows(video), rowOf(video, 4), R.id.buttonlist)).getAdapter();
		tap(tabs, 1, R.id.button);
		assertEquals("视频简介:第二集", text(video, R.id.description));
		tap(tabs, 0, R.id.button);
		assertEquals("视频简介:第一集", text(video, R.id.description));
	}

	@Test
	public void aCrewMemberShowsTheirInfo() {
		YCSPVideoActivity video = open("v1");
		Adapter crew = ((HorizontalListView) tap(rows(video), rowOf(video, 5), R.id.performer_list)).getAdapter();
		tap(crew, 1, R.id.avatar);
		// The popup is looked up through the application's shadow because it is not tied to a
		// dialog the activity tracks.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("王小红", ((TextView) popup.getContentView().findViewById(R.id.info_name)).getText().toString());
		assertEquals("出生地:福建省厦门市",
				((TextView) popup.getContentView().findViewById(R.id.info_birthplace)).getText().toString());
	}

	@Test
	public void commentsComeInPagesPulledDownAndUp() {
		YCSPVideoActivity video = open("v1");
		// The row count of the full load is kept, so the final check shows that paging re-adds
		// only comment rows and does not duplicate the others.
		int rows = video.adapterItems.size();
		// With a page size of 1, the pull-down reloads just the first comment and the pull-up
		// appends the second.
		video.pageSize = 1;
		video.onPullDown();
		Wait.until("first page", () -> comments(video).equals("拍得真好|"));
		video.onPullUp();
		Wait.until("second page", () -> comments(video).equals("拍得真好|期待下一集|"));
		assertEquals(rows, video.adapterItems.size());
	}

	@Test
	public void theVideoIsLiked() throws Exception {
		signIn();
		YCSPVideoActivity video = open("v1");
		video.findViewById(R.id.favoriteView).performClick();
		// Likes go from 12 to 13 on screen and in the backend.
		Wait.until("liked", () -> "13".equals(text(video, R.id.favoriteView)));
		assertEquals("13", res("v1", "zan"));
	}

	@Test
	public void aCommentIsLiked() throws Exception {
		signIn();
		YCSPVideoActivity video = open("v1");
		// The last row is the comment whose backend id is "2"; tapping its action makes its like
		// count 1.
		int row = video.adapterItems.size() - 1;
		tap(rows(video), row, R.id.action);
		Wait.until("liked", () -> "1".equals(((CommentItem) video.adapterItems.get(row)).getLikeCount()));
		assertEquals("1", commentZan("v1", "2"));
	}

	@Test
	public void aPostedCommentGoesToThatVideoAndItsChat() throws Exception {
		signIn();
		// The first screen only listens: a comment posted on the second screen must reach it over
		// the chat and show at relatedList index 0.
		YCSPVideoActivity watcher = open("v1");
		YCSPVideoActivity video = open("v1");
		video.showBottomDialog();
		video.bottomDialog.inputField.setText("海很蓝");
		video.bottomDialog.iconView.performClick();
		Wait.until("posted", () -> "评论成功，需等待后台审核！".equals(ShadowToast.getTextOfLatestToast()));
		Wait.until("told to the other viewer", () -> "海很蓝".equals(watcher.relatedList == null ? null : watcher.relatedList.get(0)));
		// The pull-down reloads the comments, so the new one appears ahead of the two original
		// ones. v2's comments stay as they were.
		video.onPullDown();
		Wait.until("listed", () -> comments(video).equals("海很蓝|拍得真好|期待下一集|"));
		assertEquals("第二集也好看|", comments(open("v2")));
	}

	@Test
	public void aCommentPostedAfterThePlayerWasPausedStillReachesItsChat() {
		signIn();
		YCSPVideoActivity watcher = open("v1");
		// The poster goes through pause and resume before posting, so its chat must still deliver
		// after that cycle.
		YCSPVideoActivity video = shown(Robolectric.buildActivity(YCSPVideoActivity.class, intent("v1")).setup()
				.pause().resume().get());
		video.showBottomDialog();
		video.bottomDialog.inputField.setText("海很蓝");
		video.bottomDialog.iconView.performClick();
		Wait.until("told to the other viewer", () -> "海很蓝".equals(watcher.relatedList == null ? null : watcher.relatedList.get(0)));
	}

	@Test
	public void countsAreShortenedWhereTheDecimalSeparatorIsAComma() {
		Locale locale = Locale.getDefault();
		// Under GERMANY the default locale writes decimals with a comma, and each helper must
		// still return 1.2 for 1.2345. The old default is restored in finally so later tests keep
		// their locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(1.2, YCSPAllVideoActivity.roundToTwoDecimals(1.2345), 0);
			assertEquals(1.2, YCSPVideoActivity.roundToOneDecimal(1.2345), 0);
			assertEquals(1.2, PlayVideoNewActivity.roundToTwoDecimals(1.2345), 0);
			assertEquals(1.2, PlayLiveActivity.formatDouble(1.2345), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void anEmptyCommentIsRefusedAndNoAccountGoesToLogin() {
		YCSPVideoActivity video = open("v1");
		// An empty comment is refused before the account is checked; only a comment with text,
		// sent with no account, opens LoginActivity.
		video.sendButton.performClick();
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		video.commentEdit.setText("好");
		video.sendButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playingCountsAPlayAndRecordsIt() throws Exception {
		signIn();
		YCSPVideoActivity video = open("v1");
		video.findViewById(R.id.overlay_play_iv).performClick();
		// The shown count rises from 320 to 321 at once, while the backend catches up
		// asynchronously, hence the wait. The condition cannot throw checked exceptions, so they
		// are rethrown as AssertionError.
		assertEquals("321", text(video, R.id.paiseCount));
		Wait.until("counted", () -> {
			try {
				return "321".equals(res("v1", "playcounts"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Wait.until("recorded", () -> {
			try {
				// Request 1017 by userid returns the user's play records, which must come to
				// include v1.
				return new ApiClient().request("1017", new JSONObject().put("userid", USER)).contains("\"resid\":\"v1\"");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	private static YCSPAllVideoActivity openFull(String resid) {
		Intent intent = new Intent().putExtra("resid", resid).putExtra("classcode", "3002");
		YCSPAllVideoActivity video = Robolectric.buildActivity(YCSPAllVideoActivity.class, intent).setup().get();
		// Row 0 of dataList is not a comment (comments are read from index 1), so a size above 1
		// means at least one comment is listed.
		Wait.until("detail shown and comments listed",
				() -> video.dataList.size() > 1 && !text(video, R.id.news_content_title).isEmpty());
		return video;
	}

	@Test
	public void fullVideoShowsItsDetailAndComments() {
		YCSPAllVideoActivity video = openFull("v20");
		assertEquals("山间云海", text(video, R.id.news_content_title));
		assertEquals("1200", text(video, R.id.news_content_viewcount));
		assertEquals("40", text(video, R.id.play_count_text1));
		assertEquals("云海真美", ((CommentItem) video.dataList.get(1)).getComment());
		Wait.until("loading view closed", () -> !video.loadingView.isShowing());
	}

	@Test
	public void fullVideoAndACommentAreLiked() throws Exception {
		signIn();
		YCSPAllVideoActivity video = openFull("v20");
		video.findViewById(R.id.play_left_icon).performClick();
		// The work's likes go from 40 to 41. Comment row 1, backend id "4", goes from 5 to 6
		// likes.
		Wait.until("video liked", () -> "41".equals(text(video, R.id.play_count_text1)));
		assertEquals("41", res("v20", "zan"));
		tap(video.refreshListView.getRefreshableView().getAdapter(), 1, R.id.action);
		Wait.until("comment liked", () -> "6".equals(((CommentItem) video.dataList.get(1)).getLikeCount()));
		assertEquals("6", commentZan("v20", "4"));
	}

	@Test
	public void aFullVideoCommentLikeWhenSignedOutOpensLogin() {
		YCSPAllVideoActivity video = openFull("v20");
		tap(video.refreshListView.getRefreshableView().getAdapter(), 1, R.id.action);
		assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens resid (with v1's author and name, so its episodes are v1 and v2) while a proxy in front
	 * of the backend holds the answer to code until the screen has handled the other two answers
	 * of its first load.
	 */
	private static YCSPVideoActivity openAnsweringLast(String resid, String code) throws Exception {
		// The proxy holds answers to the given request code until release is counted down.
		// try-with-resources closes it when the screen has been returned.
		try (HoldingProxy proxy = new HoldingProxy(code)) {
			Intent intent = new Intent().putExtra("resid", resid).putExtra("authorid", "a1").putExtra("resname", "海边的故事");
			YCSPVideoActivity video = Robolectric.buildActivity(YCSPVideoActivity.class, intent).setup().get();
			// The three booleans are read here only as markers of first-load answers handled: when
			// two of them are set, the held answer is the one left.
			Wait.until("the other two answered",
					() -> (video.isLandscape ? 1 : 0) + (video.isLoggedIn ? 1 : 0) + (video.isFavorited ? 1 : 0) == 2);
			// The sleep and idle let any work posted by the first two answers run, so the held
			// answer is truly handled last.
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			proxy.release.countDown();
			// A row of type 6 appearing is taken as the list being complete.
			Wait.until("the list built", () -> rowOf(video, 6) >= 0);
			return video;
		}
	}

	@Test
	public void aPullDownDropsTheAnswerOfTheLoadItReplaces() throws Exception {
		try (HoldingProxy proxy = new HoldingProxy("1014")) {
			Intent intent = new Intent().putExtra("resid", "v20").putExtra("classcode", "3002");
			YCSPAllVideoActivity video = Robolectric.buildActivity(YCSPAllVideoActivity.class, intent).setup().get();
			video.onPullDown();
			// The list reaches two rows from the pull-down while the first load's answer is still
			// held.
			Wait.until("listed", () -> video.dataList.size() == 2);
			proxy.release.countDown();
			// After release, the late answer has time to arrive and run. The count must stay 2,
			// because the answer of the replaced load is dropped and not added.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, video.dataList.size());
		}
	}

	@Test
	public void aWorkWithNoCrewOrNoCommentsOpensWholeWhenThatAnswerComesLast() throws Exception {
		// v20 has no crew and its crew answer arrives last, yet the episodes and its one comment
		// still show, and no crew row is added.
		YCSPVideoActivity noCrew = openAnsweringLast("v20", "1042");
		assertEquals("第二集", ((ChildItem) ((CommentItem) noCrew.adapterItems.get(0)).getTabItems().get(1)).getName());
		assertEquals(-1, rowOf(noCrew, 5));
		assertEquals("云海真美|", comments(noCrew));
		int rows = noCrew.adapterItems.size();
		noCrew.onPullUp();
		// isLandscape turning false is taken as the sign that the pull-up's empty answer was
		// handled; the row count must not change.
		Wait.until("the empty page answered", () -> !noCrew.isLandscape);
		assertEquals(rows, noCrew.adapterItems.size());

		YCSPVideoActivity noComments = openAnsweringLast("v3", "1014");
		// v3 has no comments: the list still starts with the episode row and holds no comment
		// rows.
		assertEquals(4, ((CommentItem) noComments.adapterItems.get(0)).getType());
		assertEquals("", comments(noComments));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

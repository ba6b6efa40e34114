/*
 * Robolectric tests of the video player screen, PlayVideoNewActivity, against the TestBackend rule
 * on player.json. Each test reaches the screen by tapping a row on the home screen, so it opens
 * with the Intent the app sends. Tests drive playback and controls, comment paging through
 * synthetic drags, likes, comment checks with sign-in, play records, sharing, and chat barrages.
 * The static MediaPlayer.clipDuration sets how long clips play and is reset after each test.
 * ChatConnection clients act as other viewers in a video's room.
 */
package com.syrotix.weixiamitv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.SlideContentVo;
import com.syrotix.weixiamitv.vedio.BarrageView;
import com.syrotix.weixiamitv.vedio.CommonVideoView;

import io.vov.vitamio.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.codec.text.ResponseDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The video player screen on its own data: p1 (an ad, 22 comments, a cover) and p2 (no ad, one comment). */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoNewActivityTest {

	@Rule
	public TestBackend backend = new TestBackend("player.json");

	/**
	 * The controller is kept so that close() can move the screen through its lifecycle after each
	 * test.
	 */
	private ActivityController<PlayVideoNewActivity> controller;
	private PlayVideoNewActivity activity;

	@After
	public void close() {
		// The clip length is static, so it is set back to 60000 ms here; otherwise the ad test's
		// 3000 ms would carry into later tests.
		MediaPlayer.clipDuration = 60000;
		// Paused (which closes the chat), not destroyed: the screen's delayed threads still post to it.
		if (controller != null && !activity.isFinishing())
			controller.pause().stop();
	}

	/** Opens the home tab, taps the video's row, and opens the screen with the Intent the row sends. */
	private void open(String resid, boolean signedIn) {
		// A phone's screen (720 x 1280 px): the player takes its 400 px and leaves room for the comments.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
		// signedIn chooses between storing a phone-number account and an empty one.
		getPrefs().edit().putString("account", signedIn ? "13900000000" : "").putString("nickname", "看客").commit();
		SlideMenuNewactivity home = Robolectric.buildActivity(SlideMenuNewactivity.class).setup().get();
		// The home list is filled asynchronously and holds three rows for player.json.
		Wait.until("the home rows", () -> home.drawerAdapter != null && home.drawerAdapter.getCount() == 3);
		// Only the row whose resid matches is clicked, and the click must be handled. If no row
		// matches, no Intent is started and the check below fails.
		for (int i = 0; i < home.drawerAdapter.getCount(); i++)
			if (resid.equals(((SlideContentVo) home.drawerAdapter.getItem(i)).getResid1()))
				assertTrue(home.drawerAdapter.getView(i, null, new FrameLayout(home))
						.findViewById(R.id.slide_item_template_10_bigimage).performClick());
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(resid, intent.getStringExtra("resid"));
		// setup() creates, starts and resumes the screen, and the controller is kept for close().
		controller = Robolectric.buildActivity(PlayVideoNewActivity.class, intent).setup();
		activity = controller.get();
		Wait.until("the video's details", () -> text(R.id.title).length() > 0);
	}

	private static android.content.SharedPreferences getPrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The main looper is idled after the click so work the click posts runs before any assertion.
	 */
	private void click(int id) {
		assertTrue(activity.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String request(String code, JSONObject params) throws Exception {
		return new JSONObject(new ApiClient().request(code, params)).getJSONObject("message").toString();
	}

	/** Taps the video's play overlay and waits until the clip plays. */
	private void play() {
		click(R.id.overlay_play_iv);
		// Both conditions are needed: the player must be prepared and the underlying view actually
		// playing.
		Wait.until("the clip plays", () -> activity.videoView.isPrepared && activity.videoView.videoView.isPlaying());
	}

	private void waitForToast(String toast) {
		Wait.until("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void showsTheVideosTitleCountsAndCover() {
		open("p1", false);
		assertEquals("江边晨跑", text(R.id.title));
		assertEquals("7", text(R.id.like));
		assertEquals("41", text(R.id.comment));
		Wait.until("the cover", () -> activity.videoView.videoView.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void theAdPlaysFirstWithItsCountdownThenTheVideo() {
		// With a 3000 ms clip, the countdown reads 2 after one second, and after three seconds in
		// total the ad ends and the video takes over.
		MediaPlayer.clipDuration = 3000;
		open("p1", false);
		Wait.until("the ad's address", () -> activity.videoJson.contains("ad.avi"));
		play();
		View countdown = activity.findViewById(R.id.local_mode_title_default_ll);
		assertEquals(View.VISIBLE, countdown.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.controlBar).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2", text(R.id.local_mode_title_default_count_down_tv));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Wait.until("the video after the ad", () -> activity.videoView.videoView.isPlaying());
		assertEquals(View.GONE, countdown.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.controlBar).getVisibility());
		// localMode is false once the ad is over.
		assertFalse(activity.videoView.localMode);
	}

	@Test
	public void playsPausesSeeksStopsAndGoesFullScreenAndBack() {
		open("p2", false);
		play();
		CommonVideoView player = activity.videoView;
		// The bottom-bar button toggles between pause and play; while paused, the play overlay is
		// shown again.
		click(R.id.bottombar_play_iv_layout);
		assertFalse(player.videoView.isPlaying());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay_play_iv).getVisibility());
		click(R.id.bottombar_play_iv_layout);
		assertTrue(player.videoView.isPlaying());

		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.bottombar_seekbar);
		// Seeking runs through the seek bar callbacks: progress 30000 ms moves the player to 30000
		// and shows 00:30.
		player.onStartTrackingTouch(seekBar);
		seekBar.setProgress(30000);
		player.onStopTrackingTouch(seekBar);
		assertEquals(30000, player.videoView.getCurrentPosition());
		assertEquals("00:30", text(R.id.bottombar_curruent_time_tv));

		// Stop halts playback and puts the seek bar back to 0.
		click(R.id.titlerightbar_video_stop);
		assertFalse(player.videoView.isPlaying());
		assertEquals(0, seekBar.getProgress());

		// The orientation button requests landscape and makes the player fill its parent. The
		// configuration change is delivered by hand so that the screen reacts as on rotation and
		// hides topBar.
		click(R.id.bottombar_orientation_iv);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(landscape);
		assertEquals(View.GONE, activity.findViewById(R.id.topBar).getVisibility());
		// In full screen, back returns to portrait instead of leaving; a second back finishes the
		// screen.
		click(R.id.titlerightbar_back_iv);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		Configuration portrait = new Configuration(landscape);
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		activity.onConfigurationChanged(portrait);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.topBar).getVisibility());
		assertTrue(player.getLayoutParams().height > 0);
		click(R.id.titlerightbar_back_iv);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commentsPageUpAndReloadDown() {
		open("p1", false);
		// p1's first page fills 21 items. The next page adds 2, to 23, and a further pull finds
		// nothing more.
		Wait.until("the first page", () -> activity.commentItems.size() == 21);
		ListView list = activity.refreshListView.getRefreshableView();
		// The list is scrolled to its end so that an upward drag from y 350 to 50 pulls for more.
		list.setSelection(20);
		shadowOf(Looper.getMainLooper()).idle();
		drag(activity.refreshListView, 350, 50);
		Wait.until("the next page", () -> activity.commentItems.size() == 23);
		// The child at index 2 of the pull-to-refresh view turning GONE is taken as the pull
		// having finished, so the next drag starts clean.
		Wait.until("the pull finished", () -> activity.refreshListView.getChildAt(2).getVisibility() == View.GONE);
		list.setSelection(22);
		shadowOf(Looper.getMainLooper()).idle();
		drag(activity.refreshListView, 350, 50);
		waitForToast("数据已全部加载完毕！");
		Wait.until("the pull finished", () -> activity.refreshListView.getChildAt(2).getVisibility() == View.GONE);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// At the top of the list, a downward drag reloads the first page, back to 21 items.
		drag(activity.refreshListView, 50, 350);
		Wait.until("the first page again", () -> activity.commentItems.size() == 21);
	}

	/**
	 * The gesture is down, two moves and up at x 100, 10 ms apart. The main looper is idled
	 * afterwards so the view handles the whole gesture.
	 */
	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void likesTheVideoAndAComment() throws Exception {
		open("p1", true);
		// The video's likes go from 7 to 8 on screen and in the backend.
		click(R.id.like);
		waitForToast("点赞成功!");
		assertEquals("8", text(R.id.like));
		assertEquals("8", new JSONObject(request("1005", new JSONObject().put("resid", "p1"))).getJSONObject("res").getString("zan"));

		Wait.until("the comments", () -> activity.refreshListView.getRefreshableView().getChildCount() > 2);
		// The toast is reset so that the wait below cannot match the first like's toast.
		ShadowToast.reset();
		// Child 1 of the list is the comment 第22条评论 with one like; tapping its action makes it 2.
		View row = activity.refreshListView.getRefreshableView().getChildAt(1);
		assertEquals("第22条评论", ((TextView) row.findViewById(R.id.cat2Genre)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.num)).getText().toString());
		row.findViewById(R.id.action).performClick();
		waitForToast("点赞成功!");
		Wait.until("the comment's count", () -> "2".equals(((TextView) activity.refreshListView.getRefreshableView()
				.getChildAt(1).findViewById(R.id.num)).getText().toString()));
	}

	/** Opens the comment box as a touch on the comment bar does, types and sends. */
	private void comment(String text) {
		View edit = activity.findViewById(R.id.editText);
		long time = SystemClock.uptimeMillis();
		// A touch on the comment bar opens the bottom dialog, so the box is opened by a touch
		// event rather than a click.
		edit.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(activity.bottomDialog.isShowing());
		activity.bottomDialog.inputField.setText(text);
		activity.bottomDialog.iconView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postsACommentAfterSigningInAndChecksItFirst() throws Exception {
		open("p2", false);
		// Empty text, whitespace only and text with a blocked word are all refused before the
		// account is checked; only the fourth attempt opens the login screen.
		comment("");
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		comment("  ");
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		comment("说坏话");
		assertEquals("根据国家法律规定，不能包含敏感内容，请重新输入！!", ShadowToast.getTextOfLatestToast());

		comment("真好看");
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
		((TextView) loginScreen.get().findViewById(R.id.loginEt_number)).setText("13900000000");
		((TextView) loginScreen.get().findViewById(R.id.loginEt_passWord)).setText("123456");
		loginScreen.get().findViewById(R.id.loginBtn_login).performClick();
		Wait.until("signed in", () -> loginScreen.get().isFinishing());
		// Pausing and resuming runs the screen's resume path after login, after which the same
		// comment goes through.
		controller.pause().resume();

		comment("真好看");
		waitForToast("评论成功，需等待后台审核！");
		assertTrue(request("1014", new JSONObject().put("resid", "p2")).contains("真好看"));
		// The posted comment is appended as the last item.
		assertEquals("真好看", ((CommentItem) activity.commentItems.get(activity.commentItems.size() - 1)).getComment());
		// The new comment waits for review: it can't be liked yet.
		ListView list = activity.refreshListView.getRefreshableView();
		// The last row is built fresh from the adapter and its like tapped; a comment awaiting
		// review refuses the like.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.action).performClick();
		assertEquals("审核内容，暂时无法点赞！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playingRecordsThePlayAndTheUsersRecord() throws Exception {
		open("p2", true);
		play();
		// The play makes the count 10000, which is shown as 1.0万, ten thousands with one decimal.
		// The user's play records must come to list p2.
		Wait.until("the play count shown", () -> "1.0万".equals(text(R.id.comment)));
		Wait.until("the user's play record", () -> {
			try {
				return request("1017", new JSONObject().put("userid", "13900000000")).contains("p2")
						&& request("1005", new JSONObject().put("resid", "p2")).contains("\"playcounts\":\"10000\"");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void theShareButtonSharesAndDoesNotLike() throws Exception {
		open("p2", true);
		// The share sheet's message holds the share page address, and the backend's likes stay at
		// 12345, so sharing adds no like.
		click(R.id.share);
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(sheet);
		assertEquals("分享", shadowOf(sheet).getTitle().toString());
		assertTrue(shadowOf(sheet).getMessage().toString().contains(ServerConfig.url("/res/h5/share/share.html")));
		assertEquals("12345", new JSONObject(request("1005", new JSONObject().put("resid", "p2"))).getJSONObject("res").getString("zan"));
	}

	/** A chat client as the video screens make one, joined to the room of resid. */
	private static ChatConnection join(String resid, List<String> heard) throws Exception {
		ChatConfig config = new ChatConfig();
		// Every frame this client receives is decoded and added to heard, so the test can read
		// what the room broadcast.
		config.callback = frame -> heard.add(ResponseDecoder.decode(frame));
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		ChatConnection connection = new ChatConnection(config);
		// The first frame, with msgtype "1" and the resid, joins this client to that video's room.
		connection.send(ResponseDecoder.encode(new JSONObject().put("msgtype", "1").put("resid", resid).toString(), "UTF-8"));
		return connection;
	}

	private List<BarrageView> barrages() {
		List<BarrageView> found = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), found);
		return found;
	}

	/**
	 * The whole view tree is walked depth first, and every BarrageView found is collected.
	 */
	private static void collect(View view, List<BarrageView> found) {
		if (view instanceof BarrageView)
			found.add((BarrageView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
	}

	/** Sends msg from another viewer of resid until it shows as a barrage on the video. */
	private BarrageView barrageFrom(ChatConnection viewer, String resid, String msg) throws Exception {
		// The msgtype "2" frame carries the text for the room of resid.
		String frame = ResponseDecoder.encode(new JSONObject().put("msgtype", "2").put("resid", resid).put("msg", msg).toString(), "UTF-8");
		Wait.until("a barrage on the video", () -> {
			// The frame is resent on each poll while no barrage shows, so a send the screen misses
			// does not fail the test; sending stops once one appears.
			if (barrages().isEmpty())
				viewer.send(frame);
			return !barrages().isEmpty();
		});
		return barrages().get(0);
	}

	@Test
	public void barragesShowAgainAfterPauseAndPlayFromTheBottomBar() throws Exception {
		open("p2", true);
		play();
		// Pausing and then playing from the bottom bar must leave barrages working.
		click(R.id.bottombar_play_iv_layout);
		click(R.id.bottombar_play_iv_layout);
		assertEquals("又开始了", barrageFrom(join("p2", new CopyOnWriteArrayList<>()), "p2", "又开始了").getText().toString());
	}

	@Test
	public void chatMessagesOfTheSameVideoScrollAcrossAsBarrages() throws Exception {
		open("p2", true);
		play();
		List<String> sameVideo = new CopyOnWriteArrayList<>(), otherVideo = new CopyOnWriteArrayList<>();
		// A client in p1's room checks that messages stay in their own room.
		join("p1", otherVideo);
		BarrageView barrage = barrageFrom(join("p2", sameVideo), "p2", "前方高能");
		assertEquals("前方高能", barrage.getText().toString());

		// A posted comment is broadcast to the other viewers of p2 as a frame whose msg is the
		// text.
		comment("我也来了");
		Wait.until("the other viewer hears the comment", () -> !sameVideo.isEmpty());
		assertEquals("我也来了", new JSONObject(sameVideo.get(0)).getString("msg"));

		// A frame is drawn: the barrage starts scrolling and is taken away once it has left the screen.
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		Wait.until("the barrage has scrolled away", () -> barrage.getParent() == null);
		// The p1 client heard nothing, because neither the barrage nor the comment crossed rooms.
		assertTrue(otherVideo.isEmpty());
	}
}

/*
 * Opens a live room the way a user does, from a row on the live tab, and checks its stream,
 * comments, likes, play count, ad and share sheet against a TestBackend built on live.json.
 * Network work finishes off the test thread, so each outcome is awaited with Wait.until instead of
 * asserted at once. openRoom routes through LiveTab and builds the activity, signIn writes a user
 * into the "userInfo" preferences before the room opens, streaming reads the decoder's start line
 * from the "API" log, and ask and held query the backend through ApiClient to confirm what the
 * server now holds.
 */
package com.syrotix.weixiamitv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.LiveTab;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.view.item.CommentItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.codec.text.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayLiveActivityTest {

	/**
	 * Each test runs inside this rule, so the counts asserted below (five likes before a tap, 42
	 * plays, three comments) are the ones the backend serves for live.json.
	 */
	@Rule
	public TestBackend backend = new TestBackend("live.json");

	/** A room, opened from its row on a page of the live tab. */
	private static PlayLiveActivity openRoom(int page, String name) {
		Intent intent = LiveTab.tap(LiveTab.open(), page, name);
		// Checking the tapped row's target first makes a routing mistake fail here, not later as a
		// wait that never ends.
		assertEquals(PlayLiveActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PlayLiveActivity.class, intent).setup().get();
	}

	private static void signIn() {
		// commit writes synchronously, so the room opened afterwards already sees the signed-in
		// account; aLikeWhenSignedOutOpensLogin skips this call to get the signed-out path.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("account", "13800000000").putString("nickname", "观众").commit();
	}

	private static boolean streaming(String serial) {
		// A match needs the exact start line for the given serial at 704x576, so a stream at
		// another size or address does not count.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("API")) {
			if (item.msg.equals("start rtsp://127.0.0.1:554/proxy/" + serial + "/VIDEO/HITAV 704x576")) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject ask(String code, String key, String value) throws Exception {
		// Sends one key and value under the given request code and returns the reply's "message"
		// object; code 1005 is used for the video itself and 1014 for its comment list.
		return new JSONObject(new ApiClient().request(code, new JSONObject().put(key, value))).getJSONObject("message");
	}

	/** A field of the video as the backend now holds it. */
	private static String held(String field) {
		try {
			// The checked exceptions of the request and the JSON parsing become an AssertionError,
			// so held needs no throws clause and can be called from a Wait.until condition.
			return ask("1005", "resid", "l301").getJSONObject("res").getString(field);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void playsTheFirstCameraAtTheAddressTheBackendGives() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		// Both the decoder's connected flag and the SNA1 start line must hold, so a connection to
		// the wrong camera does not pass.
		Wait.until("first camera streams", () -> room.decoder.IsConnected && streaming("SNA1"));
	}

	@Test
	public void cameraTabsSwitchBetweenTheRoomsTwoDevices() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		// The tab is clicked only after videoTitle is set, which the wait names the device
		// address; after the click the second device, SNA2, must start.
		Wait.until("device address", () -> room.videoTitle != null);
		room.findViewById(R.id.tv_share_tab).performClick();
		Wait.until("second camera streams", () -> streaming("SNA2"));
	}

	@Test
	public void commentsShowAndPageOnPulls() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		Wait.until("comments shown", () -> room.commentItems.size() == 3);
		// Only element 1 is checked by text; pulling up then keeps the count at 3 and shows the
		// end-of-list toast, and pulling down reloads the same three with currentPage at 20.
		assertEquals("音乐很好听", ((CommentItem) room.commentItems.get(1)).getComment());
		room.onPullUp();
		Wait.until("end of the list", () -> "数据已全部加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, room.commentItems.size());
		room.onPullDown();
		Wait.until("reloaded", () -> room.commentItems.size() == 3 && room.currentPage == 20);
	}

	@Test
	public void aRoomWithoutCommentsSaysSo() {
		openRoom(1, "开幕回放");
		Wait.until("no comments", () -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void postedCommentReachesTheBackendAndTheRoomsChat() throws Exception {
		signIn();
		// A CopyOnWriteArrayList lets the chat callback add frames while the test thread polls the
		// size and the first element.
		List<String> heard = new CopyOnWriteArrayList<String>();
		ChatConfig config = new ChatConfig();
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		config.callback = frame -> heard.add(ResponseDecoder.decode(frame));
		ChatConnection viewer = new ChatConnection(config);
		// The viewer sends its message naming l301 before the room opens, and the final wait
		// expects exactly one frame heard, the one carrying 你好.
		viewer.send(ResponseDecoder.encode("{\"msgtype\":\"1\",\"resid\":\"l301\"}", "UTF-8"));
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		Wait.until("comments shown", () -> room.commentItems.size() == 3);
		((EditText) room.findViewById(R.id.comment_input)).setText("你好");
		room.findViewById(R.id.comment_sendbtn).performClick();
		Wait.until("posted", () -> "评论成功，需等待后台审核！".equals(ShadowToast.getTextOfLatestToast()));
		// The posted comment lands after the three loaded ones at index 3, while the backend's
		// 1014 list returns it first, at index 0, with the signed-in account as userid.
		assertEquals("你好", ((CommentItem) room.commentItems.get(3)).getComment());
		JSONObject newest = ask("1014", "resid", "l301").getJSONArray("list").getJSONObject(0);
		assertEquals("你好", newest.getString("comment"));
		assertEquals("13800000000", newest.getString("userid"));
		Wait.until("heard in the room", () -> heard.size() == 1 && heard.get(0).contains("你好"));
		viewer.close();
	}

	@Test
	public void likesTheVideo() throws Exception {
		signIn();
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		// The like is tapped only once commentInfoView exists; the label then goes to "6次" and the
		// backend's zan field to "6".
		Wait.until("details shown", () -> room.commentInfoView != null);
		room.findViewById(R.id.tv_activity_new_dianzan).performClick();
		Wait.until("liked", () -> ((TextView) room.findViewById(R.id.tv_activity_new_dianzan)).getText().toString().equals("6次"));
		assertEquals("6", held("zan"));
	}

	/** Waits for the room's comments and taps the like of the second one. */
	private static void tapLikeOfSecondComment(PlayLiveActivity room) {
		// The loop compares by identity to find the adapter row holding commentItems.get(1), since
		// adapter positions need not match commentItems indexes; getView with a null convertView
		// builds a fresh row whose action view is clicked.
		Wait.until("comments shown", () -> room.commentItems.size() == 3);
		ListView list = room.listView.getRefreshableView();
		int row = 0;
		while (list.getAdapter().getItem(row) != room.commentItems.get(1)) {
			row++;
		}
		list.getAdapter().getView(row, null, list).findViewById(R.id.action).performClick();
	}

	@Test
	public void likesAComment() throws Exception {
		signIn();
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		tapLikeOfSecondComment(room);
		// The second shown comment's count becomes "3", and the backend reports the same "3" on
		// the first entry of its 1014 list.
		Wait.until("comment liked", () -> "3".equals(((CommentItem) room.commentItems.get(1)).getLikeCount()));
		assertEquals("3", ask("1014", "resid", "l301").getJSONArray("list").getJSONObject(0).getString("zan"));
	}

	@Test
	public void aLikeWhenSignedOutOpensLogin() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		tapLikeOfSecondComment(room);
		// With no signIn, tapping a comment's like starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countsAndShowsThePlay() throws Exception {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		TextView count = (TextView) room.findViewById(R.id.tv_play_count);
		// The label shows "42次" and the backend's playcounts field reads "42" once the play has
		// been counted.
		Wait.until("play count shown", () -> count.getText().toString().equals("42次"));
		Wait.until("play counted", () -> held("playcounts").equals("42"));
	}

	@Test
	public void takesTheVideosAd() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		Wait.until("ad info", () -> room.adJson.contains("/res/video/ad.avi"));
	}

	@Test
	public void sharesTheSharePage() {
		PlayLiveActivity room = openRoom(2, "海边音乐会");
		// This button opens the share sheet, whose message must contain the share page address
		// built by ServerConfig.url.
		room.findViewById(R.id.iv_activity_new_pinglun).performClick();
		AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(sheet).getMessage().toString().contains(ServerConfig.url("/res/h5/share/share.html")));
	}
}

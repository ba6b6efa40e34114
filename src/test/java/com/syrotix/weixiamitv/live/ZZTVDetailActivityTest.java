/*
 * Opens a TV channel from the first row on the live tab and checks its stream, its seven day tabs,
 * its like and its full-screen player against a TestBackend built on live.json. openChannel
 * returns only once the player is connected, so every test starts from a streaming channel.
 * programme works out which day's programme title a tab should show, shown reads the single
 * programme row, and streaming matches the decoder's start line from the "API" log for a given
 * serial and frame size.
 */
package com.syrotix.weixiamitv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.LiveTab;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZZTVDetailActivityTest {

	@Rule
	public TestBackend backend = new TestBackend("live.json");

	/**
	 * Monday comes first, matching the index that programme computes from Calendar.DAY_OF_WEEK.
	 */
	private static final String[] DAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	/** The channel, opened from its row on the live tab's first page; the chain has run to the stream. */
	private static ZZTVDetailActivity openChannel() {
		Intent intent = LiveTab.tap(LiveTab.open(), 0, "ZZTV-1");
		ZZTVDetailActivity channel = Robolectric.buildActivity(ZZTVDetailActivity.class, intent).setup().get();
		Wait.until("channel streams", () -> channel.player.IsConnected);
		return channel;
	}

	/** The programme of the day that lies daysAgo before today. */
	private static String programme(int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 5 and taking the
		// remainder by 7 maps Monday (2) to 0, "周一", Saturday (7) to 12 % 7 = 5, "周六", and Sunday
		// (1) to 6, "周日".
		return DAYS[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7] + "新闻";
	}

	private static String shown(ZZTVDetailActivity channel) {
		ListView list = (ListView) channel.findViewById(R.id.videoInfolist);
		// A day tab must show exactly one programme row; the row's view is built on demand and its
		// description read.
		assertEquals(1, list.getAdapter().getCount());
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.program_description)).getText().toString();
	}

	private static boolean streaming(String serial, String size) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("API")) {
			// The frame size is part of the match because the channel page streams at 704x576
			// while full screen streams the same serial at 640x480.
			if (item.msg.equals("start rtsp://127.0.0.1:554/proxy/" + serial + "/VIDEO/HITAV " + size)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void opensWithTodaysProgrammesItsWeekAndItsStream() {
		ZZTVDetailActivity channel = openChannel();
		assertTrue(streaming("SNTV1", "704x576"));
		assertEquals("电视剧:" + programme(0), shown(channel));
		Calendar day = Calendar.getInstance();
		SimpleDateFormat label = new SimpleDateFormat("MM-dd");
		// Tab a carries today's MM-dd label and tab g the label of six days earlier.
		assertEquals(label.format(day.getTime()), ((TextView) channel.findViewById(R.id.optionChoicea)).getText());
		day.add(Calendar.DAY_OF_MONTH, -6);
		assertEquals(label.format(day.getTime()), ((TextView) channel.findViewById(R.id.optionChoiceg)).getText());
	}

	@Test
	public void dayTabsShowTheirOwnDay() {
		ZZTVDetailActivity channel = openChannel();
		String[] tabs = { "a", "b", "c", "d", "e", "f", "g" };
		// Tabs a to g stand for 0 to 6 days ago; the loop clicks from the oldest to today, looking
		// each id up by its resource name, and checks that each tab shows its own day's programme.
		for (int daysAgo = 6; daysAgo >= 0; daysAgo--) {
			int tab = channel.getResources().getIdentifier("optionChoice" + tabs[daysAgo], "id", channel.getPackageName());
			channel.findViewById(tab).performClick();
			assertEquals("电视剧:" + programme(daysAgo), shown(channel));
		}
	}

	@Test
	public void likesTheChannel() throws Exception {
		// This sign-in also sets loginStatus to "1", unlike the live room tests, which set only
		// account and nickname.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("account", "13800000000").putString("loginStatus", "1").commit();
		ZZTVDetailActivity channel = openChannel();
		TextView zan = (TextView) channel.findViewById(R.id.zianno_tv);
		// The count starts at 7 and reads 8 straight after the click with no wait, while the
		// backend's count is awaited separately.
		assertEquals("7", zan.getText().toString());
		zan.performClick();
		assertEquals("8", zan.getText().toString());
		Wait.until("like reported", () -> zanHeld().equals("8"));
	}

	private static String zanHeld() {
		try {
			// The channel's resid here is "1", and the like count is read from res.zan of the 1005
			// reply.
			return new JSONObject(new ApiClient().request("1005", new JSONObject().put("resid", "1")))
					.getJSONObject("message").getJSONObject("res").getString("zan");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void fullScreenPlaysTheSameStream() {
		ZZTVDetailActivity channel = openChannel();
		channel.findViewById(R.id.iv_ic_bg).performClick();
		Intent intent = shadowOf(channel).getNextStartedActivity();
		assertEquals(FullScreenActivity.class.getName(), intent.getComponent().getClassName());
		FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
		// Full screen must connect its own decoder to the same SNTV1 serial, at 640x480.
		Wait.until("full screen streams", () -> full.decoder.IsConnected && streaming("SNTV1", "640x480"));
	}

	@Test
	public void sharesTheSharePage() {
		ZZTVDetailActivity channel = openChannel();
		channel.findViewById(R.id.iv_share).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(ServerConfig.url("/res/h5/share/share.html")));
	}
}

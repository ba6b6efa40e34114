/*
 * Drives the password-protected live room under Robolectric. openRoom goes through the live tab's
 * password dialog and builds the ClientActivity from the intent the tab started. It then waits
 * until the first camera's stream start is logged and an audio thread exists. The tests then
 * switch cameras through the title views, toggle mute and open the share dialog. streaming() looks
 * for one exact line under the "API" log tag, so every wait depends on that message text.
 */
package com.syrotix.weixiamitv.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClientActivityTest {

	/**
	 * Every test runs with a TestBackend rule built on live.json, from which the live tab loads
	 * its pages.
	 */
	@Rule
	public TestBackend backend = new TestBackend("live.json");

	/** The private room, opened from the live tab's fourth page with its password; its first camera streams. */
	private static ClientActivity openRoom() {
		LiveActivity tab = LiveTab.open();
		// Page index 3 is the fourth page; tapping the row 婚礼直播 raises a password dialog instead
		// of starting the room directly.
		LiveTab.tap(tab, 3, "婚礼直播");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("8888");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the start that follows the positive button run before the
		// started intent is read.
		shadowOf(getMainLooper()).idle();
		// getNextStartedActivity consumes that intent, and buildActivity then creates the room
		// from it as the system would.
		Intent intent = shadowOf(tab).getNextStartedActivity();
		ClientActivity room = Robolectric.buildActivity(ClientActivity.class, intent).setup().get();
		// Both conditions are needed because the stream start and audioThread are set separately,
		// and the mute test reads audioThread right after this returns.
		Wait.until("first camera streams", () -> streaming("SNP1") && room.audioThread != null);
		return room;
	}

	private static boolean streaming(String serial) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("API")) {
			if (item.msg.equals("start rtsp://127.0.0.1:554/proxy/" + serial + "/VIDEO/HITAV 704x576")) {
				return true;
			}
		}
		// False until that line has been logged; callers poll through Wait.until.
		return false;
	}

	@Test
	public void eachCameraTitleSwitchesToItsDevice() {
		ClientActivity room = openRoom();
		// Index camera - 2 maps cameras 2, 3 and 4 onto these views, so clicking video_share_name
		// must start SNP3.
		int[] titles = { R.id.video_title, R.id.video_share_name, R.id.video_share_time };
		for (int camera = 2; camera <= 4; camera++) {
			room.findViewById(titles[camera - 2]).performClick();
			shadowOf(getMainLooper()).idle();
			String serial = "SNP" + camera;
			// The serial is copied into a fresh local because the lambda needs an effectively
			// final value; earlier cameras' lines stay in the log, so each wait checks only the
			// new serial.
			Wait.until("camera " + camera + " streams", () -> streaming(serial));
		}
	}

	@Test
	public void muteEndsTheSoundAndBringsItBack() {
		ClientActivity room = openRoom();
		// Kept so the second tap can be shown to make a new thread rather than revive this one.
		AudioPlayThread sound = room.audioThread;
		room.findViewById(R.id.button_mute).performClick();
		// Polled because the thread ends asynchronously after the first tap.
		Wait.until("silent", () -> !sound.isAlive());
		room.findViewById(R.id.button_mute).performClick();
		assertTrue(room.audioThread != sound && room.audioThread.isAlive());
	}

	@Test
	public void sharesTheSharePage() {
		ClientActivity room = openRoom();
		room.findViewById(R.id.video_review_share_btn).performClick();
		// The message must contain the share page URL as ServerConfig builds it, so it follows the
		// configured host and port.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(ServerConfig.url("/res/h5/share/share.html")));
	}
}

/*
 * Exercises the debug screen against a TestBackend built on net.json. A separate ChatConnection
 * joins room 1000 as a viewer, and then the screen's buttons are pressed. The viewer must hear the
 * debug danmaku, and a small file on external storage must show up in u1's upload records. Replies
 * are decoded into a CopyOnWriteArrayList because the callback fills it off the test thread.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.codec.text.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screen's buttons use the app's chat classes, uploader and address setting. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	@Rule
	public TestBackend backend = new TestBackend("net.json");

	@Test
	public void joinsRoom1000SendsADanmakuAndUploadsTheSdcardVideo() throws Exception {
		// The file is four bytes long, which is the size the uploaded record must report.
		File video = new File(Environment.getExternalStorageDirectory(), "1.avi");
		video.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(new byte[] { 'R', 'I', 'F', 'F' });
		}
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

		List<String> heard = new CopyOnWriteArrayList<>();
		ChatConfig config = new ChatConfig();
		config.callback = response -> heard.add(ResponseDecoder.decode(response));
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		ChatConnection viewer = new ChatConnection(config);
		// The viewer joins room 1000 with a msgtype 1 message before any danmaku is sent, so it is
		// in the room to hear it.
		viewer.send(ResponseDecoder.encode(new JSONObject().put("msgtype", "1").put("resid", "1000").toString(), "UTF-8"));
		// button3 is pressed once before the polling loop.
		load.findViewById(R.id.button3).performClick();
		Wait.until("the viewer of room 1000 hears the debug danmaku", () -> {
			// button4 is pressed on every poll until something is heard, so the danmaku may go out
			// several times; only the first message heard is checked.
			load.findViewById(R.id.button4).performClick();
			return !heard.isEmpty();
		});
		assertEquals("测试弹幕", new JSONObject(heard.get(0)).getString("msg"));
		viewer.close();

		load.findViewById(R.id.button1).performClick();
		// Polled because the upload finishes asynchronously; the raw 1022 answer is searched for
		// r1.
		Wait.until("the upload is in u1's records", () -> new ApiClient().request("1022", params("u1")).contains("r1"));
		JSONObject record = new JSONObject(new ApiClient().request("1022", params("u1"))).getJSONObject("message")
				.getJSONArray("list").getJSONObject(0);
		assertEquals(String.valueOf(video.length()), record.getString("size"));
	}

	/**
	 * Wraps JSONException so that params can be called inside the polling lambda.
	 */
	private static JSONObject params(String userid) {
		try {
			return new JSONObject().put("userid", userid);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Checks that the chat relay of the in-process backend forwards danmaku only between clients that
 * joined the same resid. join opens a ChatConnection whose callback decodes each frame into a
 * list, then sends a msgtype 1 join frame. sayUntilHeard resends a msgtype 2 frame until the
 * listener hears something, checks the first message and clears the list. The lists are
 * CopyOnWriteArrayList so the callback and the test can use them at once.
 */
package com.syrotix.weixiamitv.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.codec.text.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

	@Rule
	public TestBackend backend = new TestBackend("net.json");

	/** A client as the video screens make it: connect, then join the room of resid. */
	private static ChatConnection join(String resid, List<String> heard) throws Exception {
		ChatConfig config = new ChatConfig();
		config.callback = response -> heard.add(ResponseDecoder.decode(response));
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		ChatConnection connection = new ChatConnection(config);
		connection.send(ResponseDecoder.encode(new JSONObject().put("msgtype", "1").put("resid", resid).toString(), "UTF-8"));
		return connection;
	}

	/** Sends a danmaku until the listener hears it (the relay may not have seen its join yet). */
	private static void sayUntilHeard(ChatConnection from, String resid, String msg, List<String> listener) throws Exception {
		String frame = ResponseDecoder.encode(new JSONObject().put("msgtype", "2").put("resid", resid).put("msg", msg).toString(), "UTF-8");
		// Each round resends the frame, so the listener may hear several copies; only the first is
		// checked before the list is cleared.
		Wait.until("a client of " + resid + " hears " + msg, () -> {
			from.send(frame);
			return !listener.isEmpty();
		});
		assertEquals(msg, new JSONObject(listener.get(0)).getString("msg"));
		listener.clear();
	}

	@Test
	public void danmakuReachesTheOtherClientsOfItsResidOnly() throws Exception {
		List<String> a1 = new CopyOnWriteArrayList<>(), a2 = new CopyOnWriteArrayList<>();
		List<String> b1 = new CopyOnWriteArrayList<>(), b2 = new CopyOnWriteArrayList<>();
		ChatConnection b1Connection = join("r2", b1);
		join("r2", b2);
		sayUntilHeard(b1Connection, "r2", "in r2", b2);
		ChatConnection a1Connection = join("r1", a1);
		ChatConnection a2Connection = join("r1", a2);
		sayUntilHeard(a1Connection, "r1", "弹幕 from a1", a2);
		sayUntilHeard(a2Connection, "r1", "reply from a2", a1);
		// b1 sent in r2 and heard nothing, so a sender gets no echo, and nothing from r1 reached
		// it; b2 may hold repeated copies of "in r2" from resends, hence allMatch instead of an
		// exact count.
		assertTrue(b1.isEmpty());
		assertTrue(b2.toString(), b2.stream().allMatch(text -> text.contains("in r2")));
	}
}

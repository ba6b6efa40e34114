/*
 * Sends requests through the app's ApiClient to the in-process backend loaded from net.json and
 * checks the "message" of each answer. ask builds the params from alternating key and value
 * strings. field joins one key across the message's list with commas, so one assertion covers both
 * order and content. The last test repoints ServerConfig.httpPort, which the TestBackend rule
 * restores after the test.
 */
package com.syrotix.weixiamitv.net;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syrotix.weixiamitv.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Rule
	public TestBackend backend = new TestBackend("net.json");

	/** The "message" of the answer to a request sent through the app's ApiClient. */
	private static JSONObject ask(String code, String... params) throws Exception {
		JSONObject json = new JSONObject();
		// Params come in key, value pairs; an odd count would throw on params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			json.put(params[i], params[i + 1]);
		}
		return new JSONObject(new ApiClient().request(code, json)).getJSONObject("message");
	}

	private static String field(JSONObject message, String key) throws Exception {
		JSONArray list = message.getJSONArray("list");
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < list.length(); i++) {
			// For example two list entries with comments "nice" and "older" give "nice,older".
			values.append(i > 0 ? "," : "").append(list.getJSONObject(i).getString(key));
		}
		return values.toString();
	}

	@Test
	public void requestReachesTheBackendAndItsAnswerComesBack() throws Exception {
		JSONObject message = ask("1005", "resid", "r2");
		assertEquals("success", message.getString("result"));
		assertEquals("second", message.getJSONObject("res").getString("title"));
	}

	@Test
	public void commentPostedWith1015IsListedBy1014ForItsResidOnly() throws Exception {
		assertEquals("success", ask("1015", "comment", "nice", "flag", "0", "userid", "u1", "resid", "r2").getString("result"));
		// The new comment is listed before the existing "older" one of r2, and r1, which got no
		// comment, answers "nodata".
		assertEquals("nice,older", field(ask("1014", "resid", "r2", "offset", "0", "rows", "20"), "comment"));
		assertEquals("nodata", ask("1014", "resid", "r1", "offset", "0", "rows", "20").getString("result"));
	}

	@Test
	public void registeredUserLogsInWithTheSamePasswordOnly() throws Exception {
		// The same string is sent at registration and at login; prefixing "x" turns it into a
		// different password.
		String md5 = "5ebe2294ecd0e0f08eab7690d2a6ee69";
		assertEquals("success", ask("501", "userid", "13900000000", "password", md5, "usertype", "1").getString("result"));
		// A second registration with the same userid is refused.
		assertEquals("user has exist", ask("501", "userid", "13900000000", "password", md5, "usertype", "1").getString("result"));
		assertEquals("success", ask("502", "userid", "13900000000", "password", md5).getString("result"));
		assertEquals("wrong user or password", ask("502", "userid", "13900000000", "password", "x" + md5).getString("result"));
	}

	@Test
	public void unreachableBackendGivesAnEmptyAnswer() throws Exception {
		// The port is bound and then released when the try block ends, so nothing listens on it
		// and the request yields an empty string.
		try (ServerSocket free = new ServerSocket(0)) {
			ServerConfig.httpPort = free.getLocalPort();
		}
		assertEquals("", new ApiClient().request("1005", new JSONObject()));
	}
}

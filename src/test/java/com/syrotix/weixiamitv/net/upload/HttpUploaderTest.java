/*
 * Uploads a small file with three form fields through HttpUploader to the backend's /serverwxm/up
 * path. The work is then read back with request 1022 for its author id. The test checks its resid
 * and name, and that its resurl serves exactly the uploaded bytes.
 */
package com.syrotix.weixiamitv.net.upload;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HttpUploaderTest {

	@Rule
	public TestBackend backend = new TestBackend("net.json");
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void uploadedWorkIsInItsUploadersList() throws Exception {
		File video = folder.newFile("clip.mp4");
		Files.write(video.toPath(), "video bytes".getBytes(StandardCharsets.UTF_8));
		Map<String, String> form = new HashMap<>();
		form.put("authorid", "u7");
		form.put("resid", "w1");
		form.put("resname", "我的作品");
		// FilePart takes the file name, the file, the form field name "video" and the content
		// type.
		HttpUploader.upload(ServerConfig.url("/serverwxm/up"), form, new FilePart("clip.mp4", video, "video", "application/octet-stream"));

		// Element 0 of u7's list is the work just uploaded, since the author has no other.
		JSONObject work = new JSONObject(new ApiClient().request("1022", new JSONObject().put("userid", "u7")))
				.getJSONObject("message").getJSONArray("list").getJSONObject(0);
		assertEquals("w1", work.getString("resid"));
		assertEquals("我的作品", work.getString("resname"));
		byte[] served = new URL(work.getString("resurl")).openStream().readAllBytes();
		assertEquals("video bytes", new String(served, StandardCharsets.UTF_8));
	}

}

package com.syrotix.weixiamitv.net.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		HttpUploader.upload(ServerConfig.url("/serverwxm/up"), form, new FilePart("clip.mp4", video, "video", "application/octet-stream"));

		JSONObject work = new JSONObject(new ApiClient().request("1022", new JSONObject().put("userid", "u7")))
				.getJSONObject("message").getJSONArray("list").getJSONObject(0);
		assertEquals("w1", work.getString("resid"));
		assertEquals("我的作品", work.getString("resname"));
		byte[] served = new URL(work.getString("resurl")).openStream().readAllBytes();
		assertEquals("video bytes", new String(served, StandardCharsets.UTF_8));
	}

	@Test
	public void avatarAndCrewFormsReachTheStore() throws Exception {
		File photo = folder.newFile("face.png");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		new ApiClient().request("501", new JSONObject().put("userid", "u8").put("password", "x").put("usertype", "1"));
		Map<String, String> form = new HashMap<>();
		form.put("userid", "u8");
		HttpUploader.upload(ServerConfig.url("/serverwxm/upheadimg"), form, new FilePart("face.png", photo, "image", "application/octet-stream"));
		JSONObject user = new JSONObject(new ApiClient().request("503", new JSONObject().put("userid", "u8")))
				.getJSONObject("message").getJSONObject("user");
		assertTrue(user.getString("headimgurl"), user.getString("headimgurl").endsWith("face.png"));

		form.put("resid", "r1");
		form.put("authorname", "新人");
		HttpUploader.upload(new ApiClient().url, form, new FilePart("face.png", photo, "image", "application/octet-stream"));
		JSONObject member = new JSONObject(new ApiClient().request("1042", new JSONObject().put("resid", "r1")))
				.getJSONObject("message").getJSONArray("list").getJSONObject(0);
		assertEquals("新人", member.getString("authorname"));
		assertTrue(member.getString("imgurl"), member.getString("imgurl").endsWith("face.png"));
	}
}

/*
 * Drives the upload screens end to end under Robolectric against the in-process backend that the
 * TestBackend rule loads from uploads.json, with the user signed in through shared preferences
 * before each test. Each test clicks through real dialogs, popups and activities. Picked media is
 * fed back as activity results that point at rows the helpers insert into the media store. The
 * test then reads the stored record back from the backend with request code 1022. Started intents
 * are taken one by one from the shadow's queue, so each is read right after the click that starts
 * it.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.PhotoActivity;
import com.syrotix.weixiamitv.checkpic.TestPicActivity;
import com.syrotix.weixiamitv.main.BottomMenuActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The upload screens, signed in as 13900000015 (data/uploads.json). */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {
	@Rule
	public TestBackend backend = new TestBackend("uploads.json");

	@Before
	public void signIn() {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so the account and login status are
		// in place before any activity below is set up and reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("account", "13900000015").putString("loginStatus", "1").commit();
	}

	@Test
	public void pickedVideoAndItsCoverArriveInTheUploadRecords() throws Exception {
		// From the tab shell's title bar: 拍客上传, video, 上传至主题征集.
		BottomMenuActivity shell = Robolectric.buildActivity(BottomMenuActivity.class, new Intent().putExtra("status", "1"))
				.setup().get();
		// The upload button opens a dialog whose options are plain text views, so clickText finds
		// "拍客上传" by searching the dialog's decor view.
		shell.findViewById(R.id.uploadButton).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍客上传");
		// Item 0 of each of the two successive dialogs follows the path in the comment above:
		// video first, then the theme-collection class that later shows up as classcode 4000.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// The video screen is built from the intent the shell queued, so it gets whatever extras
		// the dialog choices put there.
		UpVideoActivity a = Robolectric.buildActivity(UpVideoActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
				.setup().get();
		// 8000 ms stays under the 45 second limit that tooLongAVideoIsToldOf checks with 60000 ms.
		File video = pickVideo(a, 8000);
		((EditText) a.findViewById(R.id.video_title)).setText("海边");
		a.findViewById(R.id.up_video_commit).performClick();
		// Wait.until idles the paused main looper, so the upload's completion can run on it and
		// finish the activity.
		Wait.until("back on the mine tab", a::isFinishing);
		Intent mine = shadowOf(a).getNextStartedActivity();
		assertEquals(BottomMenuActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals("100", mine.getStringExtra("status"));
		JSONObject up = uploads();
		// Five fields are joined into one string so that a mismatch shows all of them at once;
		// filetype 1 is the video kind (pictures give 2 below), and size must equal the 3000 bytes
		// galleryItem wrote.
		assertEquals("海边 1 4000 主题征集 " + video.length(), up.getString("resname") + " " + up.getString("filetype")
				+ " " + up.getString("classcode") + " " + up.getString("classname") + " " + up.getString("size"));
		assertTrue(up.getString("resurl").endsWith(video.getName()));
		// The cover comes from the frame pickVideo registers at time 1 and arrives as a jpg.
		assertTrue(up.getString("preimgurl").endsWith(".jpg"));
	}

	@Test
	public void tooLongAVideoIsToldOf() throws Exception {
		UpVideoActivity a = Robolectric.buildActivity(UpVideoActivity.class).setup().get();
		// 60000 ms is over the limit, so the screen shows the toast instead of accepting the clip.
		pickVideo(a, 60000);
		assertEquals("视频不能超过45秒", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode, in which BitmapFactory reads real files
	public void picturesPickedTakenAndDeletedArriveZipped() throws Exception {
		// The same three extras that the mine tab puts on this intent in
		// mineTabsPictureUploadOpensThePublishScreenForTheChosenClass.
		ActivityController<PublishedActivity> c = Robolectric.buildActivity(PublishedActivity.class,
				new Intent().putExtra("authorname", "阿拍").putExtra("classcode", "4000").putExtra("classname", "主题征集"))
				.setup();
		PublishedActivity a = c.get();
		GridView grid = (GridView) a.findViewById(R.id.publish_grid);
		for (String name : new String[] { "a", "b" }) {
			// popupFrom clicks the grid's last cell, the add cell, and returns the popup's
			// content, where "从相册中选择" is found by text.
			clickText(popupFrom(grid), "从相册中选择");
			// Pausing and resuming around the album mirror the publish screen being covered by the
			// album and coming back to the front.
			c.pause();
			// The album starts a picker for a result; answering it with the inserted row's uri
			// makes the album finish (checked on the next lines).
			TestPicActivity album = Robolectric.buildActivity(TestPicActivity.class,
					shadowOf(a).getNextStartedActivity()).setup().get();
			Uri uri = galleryItem(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name + ".png");
			shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, new Intent().setData(uri));
			assertTrue(album.isFinishing());
			c.resume();
		}
		clickText(popupFrom(grid), "拍照");
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		c.pause();
		// A camera result carries its picture as a Bitmap in the "data" extra, here 40 by 30.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		c.resume();
		// Two album pictures, one camera picture, and the trailing add cell make 4.
		Wait.until("three pictures and the add cell", () -> grid.getAdapter().getCount() == 4);

		// Position 1 is the second picture, b.png; it opens PhotoActivity, whose delete button
		// finishes it and drops the picture, leaving 2 pictures plus the add cell.
		grid.performItemClick(null, 1, 0);
		c.pause();
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		photo.findViewById(R.id.photo_delete).performClick();
		assertTrue(photo.isFinishing());
		c.resume();
		Wait.until("two pictures left", () -> grid.getAdapter().getCount() == 3);

		a.findViewById(R.id.publish_send).performClick();
		Wait.until("back on the mine tab", a::isFinishing);
		assertEquals("100", shadowOf(a).getNextStartedActivity().getStringExtra("status"));
		JSONObject up = uploads();
		// filetype 2 marks a picture upload, against 1 for video above.
		assertEquals("2 4000", up.getString("filetype") + " " + up.getString("classcode"));
		assertTrue(up.getString("preimgurl").endsWith(".jpg"));
		// The zip is opened from the URL the backend serves; only its entries are counted, one per
		// remaining picture.
		ZipInputStream zip = new ZipInputStream(new URL(up.getString("resurl")).openStream());
		int pictures = 0;
		while (zip.getNextEntry() != null) {
			pictures++;
		}
		assertEquals(2, pictures);
	}

	@Test
	public void mineTabsPictureUploadOpensThePublishScreenForTheChosenClass() {
		PersonalSpaceActivity mine = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
		// The nickname comes from the backend; waiting for it ensures the upload flow below has
		// the author name it passes on.
		Wait.until("the nickname", () -> mine.nicknameView.getText().toString().equals("阿拍"));
		mine.findViewById(R.id.upload_works_item).performClick();
		// Item 1 of the first dialog, then item 0 of the next, must lead to the publish screen for
		// class 4000 主题征集.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent publish = shadowOf(mine).getNextStartedActivity();
		assertEquals(PublishedActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals("阿拍 4000 主题征集", publish.getStringExtra("authorname") + " "
				+ publish.getStringExtra("classcode") + " " + publish.getStringExtra("classname"));
	}

	@Test
	public void uploadPageIsTheOneTheBackendNames() {
		UploadWebViewActivity a = Robolectric.buildActivity(UploadWebViewActivity.class).setup().get();
		// ServerConfig.url builds the URL from the host and port the rule set, so the comparison
		// follows the backend of this test.
		Wait.until("the page loaded", () -> ServerConfig.url("/res/h5/upload/page15.html")
				.equals(shadowOf(a.webView).getLastLoadedUrl()));
	}

	/** Picks a video of that length through the action sheet and the gallery; gives the file. */
	private static File pickVideo(UpVideoActivity a, int millis) throws Exception {
		a.findViewById(R.id.up_video_choose_btn).performClick();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从视频中选择");
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("video/*", pick.getType());
		Uri uri = galleryItem(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4");
		File video = fileOf(uri);
		// The duration and cover frame are registered for the file's path before the result is
		// delivered, because the result is what makes the screen read them.
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
				MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		return video;
	}

	/** A gallery entry: the media store's row and its file (a picture, or 3000 bytes). */
	private static Uri galleryItem(Uri table, String name) throws Exception {
		// Only the display name is given; fileOf then reads the file path back from the row's DATA
		// column.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
		File file = fileOf(uri);
		// The parent folder may not exist yet, and FileOutputStream would fail without it.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A .png gets a real 40 by 30 image so native graphics can decode it; other names get 3000
		// zero bytes, the size the video test expects.
		if (name.endsWith(".png")) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} else {
			out.write(new byte[3000]);
		}
		out.close();
		return uri;
	}

	private static File fileOf(Uri uri) {
		// Only the DATA column is queried; moveToFirst assumes the row exists.
		Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		row.close();
		return file;
	}

	private static View popupFrom(GridView grid) {
		// The add cell is always last in the grid, so clicking count - 1 opens the picture source
		// popup.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/**
	 * Depth first through the view tree: every TextView whose text equals the given text exactly
	 * is clicked, and the search goes on into children after a match.
	 */
	private static void clickText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			clickText(((ViewGroup) view).getChildAt(i), text);
		}
	}

	/** The user's newest upload record (1022). */
	private static JSONObject uploads() throws Exception {
		// Element 0 of the list is taken as the newest upload.
		String answer = new ApiClient().request("1022", new JSONObject().put("userid", "13900000015"));
		return new JSONObject(answer).getJSONObject("message").getJSONArray("list").getJSONObject(0);
	}
}

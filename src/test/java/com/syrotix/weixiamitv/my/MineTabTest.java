/*
 * Tests the mine tab and the screens it opens against a TestBackend built on account.json. mineTab
 * signs in by writing the account and login flag to the userInfo preferences before the activity
 * is built, then waits for the nickname to load. ask sends a request through ApiClient and returns
 * the message object of the reply. With it, changes made through the UI are checked at the
 * backend, usually by polling. The version test fills StatUpdateAgent.latest, and forgetRelease
 * clears it after every test. openPersonalInfo repeats the mine tab's start-for-result so that
 * results can be handed back.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.kirin.StatUpdateAgent;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.date.widget.WheelView;
import com.syrotix.weixiamitv.main.PlayVideoNewActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the screens behind it, signed in as 13900000001 (阿明). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	private static final String ME = "13900000001";

	@Rule
	public TestBackend backend = new TestBackend("account.json");

	@After
	public void forgetRelease() {
		// Cleared after each test so that a release entered by the update test does not reach
		// another test.
		StatUpdateAgent.latest.clear();
	}

	/** The mine tab, signed in as ME once it shows this nickname, or signed out (null). */
	private static PersonalSpaceActivity mineTab(String nickname) {
		// Written before setup so that the activity starts signed in; null leaves the user signed
		// out.
		if (nickname != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
					.putString("account", ME).putString("loginStatus", "1").commit();
		}
		PersonalSpaceActivity mine = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
		if (nickname != null) {
			// The nickname arrives from the backend after setup, hence the wait.
			Wait.until("the nickname", () -> mine.nicknameView.getText().toString().equals(nickname));
		}
		return mine;
	}

	/** The backend's answer (message) to a request. */
	private static JSONObject ask(String code, String... params) {
		try {
			JSONObject json = new JSONObject();
			// Params alternate between name and value; an odd count throws inside the try and
			// becomes an AssertionError. For example, ask("1017", "userid", ME) sends {"userid":
			// ME}.
			for (int i = 0; i < params.length; i += 2) {
				json.put(params[i], params[i + 1]);
			}
			// A reply that is not JSON or has no message object throws, which fails the test.
			return new JSONObject(new ApiClient().request(code, json)).getJSONObject("message");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static JSONObject me() {
		// optJSONObject yields null when the 503 answer holds no user object.
		return ask("503", "userid", ME).optJSONObject("user");
	}

	private static String started(Activity activity) {
		// Consumes the next started intent, and throws when nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Opens personal info the way the mine tab does: 503, then the screen with the user's data. */
	private static PersonalInfoActivity openPersonalInfo(PersonalSpaceActivity mine) {
		mine.findViewById(R.id.profile_icon).performClick();
		// The click first makes a 503 request, so the start is awaited; peek leaves the intent
		// queued for the get below.
		Wait.until("personal info opened", () -> shadowOf(mine).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
		// Built from that intent, the info screen gets the same extras the mine tab passed.
		return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void signedOutTheMineTabOpensLogin() {
		PersonalSpaceActivity mine = mineTab(null);
		mine.findViewById(R.id.profile_icon).performClick();
		assertEquals(LoginActivity.class.getName(), started(mine));
		// When signed out, the tab starts login and finishes itself.
		assertTrue(mine.isFinishing());
	}

	@Test
	public void signedInItsRowsOpenTheirScreens() {
		PersonalSpaceActivity mine = mineTab("阿明");
		mine.findViewById(R.id.play_records_item).performClick();
		Intent records = shadowOf(mine).getNextStartedActivity();
		assertEquals(PlayRecordsActivity.class.getName(), records.getComponent().getClassName());
		// Both record screens receive the signed-in account as userid.
		assertEquals(ME, records.getStringExtra("userid"));
		mine.findViewById(R.id.upload_records_item).performClick();
		Intent uploads = shadowOf(mine).getNextStartedActivity();
		assertEquals(UploadRecordsActivity.class.getName(), uploads.getComponent().getClassName());
		assertEquals(ME, uploads.getStringExtra("userid"));
		mine.findViewById(R.id.about_us_item).performClick();
		assertEquals(AboutUsActivity.class.getName(), started(mine));
	}

	@Test
	public void uploadWorksOffersVideoAndPictureUploadsToEitherClass() {
		PersonalSpaceActivity mine = mineTab("阿明");
		mine.findViewById(R.id.upload_works_item).performClick();
		ShadowAlertDialog kind = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("上传视频", kind.getItems()[0].toString());
		// Item 0 of the kind dialog is the video upload; item 1 of the class dialog that follows
		// must start the upload with classcode 4001 and the nickname as author.
		kind.clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent upload = shadowOf(mine).getNextStartedActivity();
		assertEquals(UpVideoActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals("4001", upload.getStringExtra("classcode"));
		assertEquals("阿明", upload.getStringExtra("authorname"));
	}

	@Test
	public void clearCacheEmptiesTheCache() throws Exception {
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
		// A 100-byte file in the cache directory must show as 100.0Byte.
		new FileOutputStream(cached).write(new byte[100]);
		PersonalSpaceActivity mine = mineTab("阿明");
		assertEquals("100.0Byte", mine.cacheSizeView.getText().toString());
		mine.findViewById(R.id.clear_cache_item).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the clearing finish before the size text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.0Byte", mine.cacheSizeView.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void aProfileChangeShowsAfterReopening() {
		PersonalSpaceActivity mine = mineTab("阿明");
		PersonalInfoActivity info = openPersonalInfo(mine);
		assertEquals("阿明", text(info, R.id.person_data_edit_nickname));
		assertEquals("1990-1-1", text(info, R.id.person_data_edit_birthday));
		assertEquals("北京市北京市", text(info, R.id.person_data_edit_place));
		assertEquals(ME, text(info, R.id.person_data_edit_num));

		info.findViewById(R.id.person_data_edit_sex).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		((WheelView) sex.findViewById(R.id.sex_wheel)).setCurrentItem(1);
		// Index 1 of the sex wheel gives 女, which must show at once and then reach the backend.
		sex.findViewById(R.id.sex_confirm).performClick();
		assertEquals("女", text(info, R.id.person_data_edit_sex));
		Wait.until("the sex saved", () -> me().optString("sex").equals("女"));

		info.findViewById(R.id.person_data_edit_place).performClick();
		Dialog area = ShadowDialog.getLatestDialog();
		((WheelView) area.findViewById(R.id.location_province)).setCurrentItem(1);
		((WheelView) area.findViewById(R.id.location_city)).setCurrentItem(1);
		((WheelView) area.findViewById(R.id.location_district)).setCurrentItem(1);
		// Index 1 on the province, city and district wheels gives 广东省, 深圳市 and 南山区.
		area.findViewById(R.id.location_confirm).performClick();
		assertEquals("广东省深圳市南山区", text(info, R.id.person_data_edit_place));
		Wait.until("the area saved", () -> me().optString("city").equals("深圳市"));

		// February of a leap year has 29 days once the month wheel comes to rest.
		info.findViewById(R.id.person_data_edit_birthday).performClick();
		Dialog birthday = ShadowDialog.getLatestDialog();
		((WheelView) birthday.findViewById(R.id.datapick_year)).setCurrentItem(2000 - 1950);
		WheelView month = (WheelView) birthday.findViewById(R.id.datapick_month);
		month.setCurrentItem(1);
		// The ACTION_UP lets the month wheel come to rest on February; day index 28, the 29th day,
		// is valid only after that.
		month.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		((WheelView) birthday.findViewById(R.id.datapick_day)).setCurrentItem(28);
		birthday.findViewById(R.id.datapick_confirm).performClick();
		assertEquals("2000-2-29", text(info, R.id.person_data_edit_birthday));
		Wait.until("the birthday saved", () -> me().optString("birthday").equals("2000-2-29"));

		info.nicknameInput.setText("阿明明");
		info.findViewById(R.id.btn_edit_ok_user_data).performClick();
		Wait.until("the nickname saved", () -> me().optString("nickname").equals("阿明明"));

		info.findViewById(R.id.person_data_back).performClick();
		assertTrue(info.isFinishing());
		// The finished screen's result is handed back to the mine tab by hand, and the tab must
		// then reload the new nickname.
		shadowOf(mine).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		Wait.until("the mine tab refreshed", () -> mine.nicknameView.getText().toString().equals("阿明明"));
		PersonalInfoActivity reopened = openPersonalInfo(mine);
		assertEquals("阿明明", text(reopened, R.id.person_data_edit_nickname));
		assertEquals("女", text(reopened, R.id.person_data_edit_sex));
		assertEquals("2000-2-29", text(reopened, R.id.person_data_edit_birthday));
		// Once reopened, the place holds only the province and city, although the picker showed
		// the district too.
		assertEquals("广东省深圳市", text(reopened, R.id.person_data_edit_place));
	}

	@Test
	public void aNewAvatarFromTheGalleryIsCroppedAndUploaded() {
		PersonalInfoActivity info = openPersonalInfo(mineTab("阿明"));
		info.findViewById(R.id.person_data_rl_tou).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery answer is a media URI, and it must lead to a crop request.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries a 150x150 bitmap under data, and that bitmap is what gets
		// uploaded.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The upload counts as done once the user's headimgurl contains /upload/.
		Wait.until("the avatar uploaded", () -> me().optString("headimgurl").contains("/upload/"));
	}

	@Test
	public void personalInfoOpensChangePasswordAndLogsOut() {
		PersonalInfoActivity info = openPersonalInfo(mineTab("阿明"));
		info.findViewById(R.id.person_data_change_password).performClick();
		Intent reset = shadowOf(info).getNextStartedActivity();
		assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
		// The reset screen receives the account as phoneNumber.
		assertEquals(ME, reset.getStringExtra("phoneNumber"));
		info.findViewById(R.id.person_data_logout).performClick();
		// Logging out writes loginStatus 0, starts login and finishes the screen.
		assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getString("loginStatus", ""));
		assertEquals(LoginActivity.class.getName(), started(info));
		assertTrue(info.isFinishing());
	}

	@Test
	public void checkLocationHandsTheChosenPlaceToPersonalInfo() {
		CheckLocationActivity check = Robolectric.buildActivity(CheckLocationActivity.class).setup().get();
		((WheelView) check.findViewById(R.id.check_location_city_province)).setCurrentItem(2);
		((WheelView) check.findViewById(R.id.check_location_city_city)).setCurrentItem(1);
		check.findViewById(R.id.checklocation_confirm_btn).performClick();
		Intent info = shadowOf(check).getNextStartedActivity();
		assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("浙江省,宁波市,海曙区", info.getStringExtra("location"));
	}

	@Test
	public void playRecordsListWhatTheUserPlayedAndDeleteTheSelected() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayRecordsActivity.class).putExtra("userid", ME);
		PlayRecordsActivity records = Robolectric.buildActivity(PlayRecordsActivity.class, intent).setup().get();
		// ME has two play records; the backend work is asynchronous, hence the wait.
		Wait.until("the records", () -> records.recordData.size() == 2);
		assertEquals("海边", records.recordData.get(0).getCover());
		assertEquals("山间的雨", records.recordData.get(1).getDescription());
		ListView list = (ListView) records.findViewById(R.id.listview_records);
		// Position 1 is the second record, which must play resid a2.
		list.performItemClick(null, 1, 1);
		Intent play = shadowOf(records).getNextStartedActivity();
		assertEquals(PlayVideoNewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("a2", play.getStringExtra("resid"));

		records.findViewById(R.id.v_edit).performClick();
		records.findViewById(R.id.delmenu_select_all).performClick();
		// Select all then delete empties the list at once; the backend deletes later, so 1017 is
		// polled until its result is nodata.
		records.findViewById(R.id.delmenu_delete).performClick();
		assertEquals(0, records.recordData.size());
		Wait.until("both deleted", () -> ask("1017", "userid", ME).optString("result").equals("nodata"));
		// Another user's record remains, so only ME's records were deleted.
		assertEquals(1, ask("1017", "userid", "13900000009").getJSONArray("list").length());
		// editMode is static and must be off again after the delete.
		assertFalse(PlayRecordsActivity.editMode);
	}

	@Test
	public void uploadRecordsListWhatTheUserUploadedAndDeleteTheSelected() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadRecordsActivity.class).putExtra("userid", ME);
		UploadRecordsActivity uploads = Robolectric.buildActivity(UploadRecordsActivity.class, intent).setup().get();
		Wait.until("the uploads", () -> uploads.recordList.size() == 2);
		assertEquals("u1", uploads.recordList.get(0).getTitle());
		assertEquals("u2", uploads.recordList.get(1).getTitle());

		uploads.findViewById(R.id.v_edit).performClick();
		uploads.findViewById(R.id.delmenu_select_all).performClick();
		uploads.findViewById(R.id.delmenu_delete).performClick();
		assertEquals(0, uploads.recordList.size());
		// Polled in the same way, until 1022 answers nodata; the other user's upload must remain.
		Wait.until("both deleted", () -> ask("1022", "userid", ME).optString("result").equals("nodata"));
		assertEquals(1, ask("1022", "userid", "13900000009").getJSONArray("list").length());
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogWhoseDownloadRunsAgainstTheBackend() throws Exception {
		// External storage must read as mounted for the download to be saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// buildid 2 is what makes this release count as newer.
		StatUpdateAgent.latest.put("buildid", "2");
		StatUpdateAgent.latest.put("note", "修复了一些问题");
		// The apk URL points at the test backend, so the download is served from there.
		StatUpdateAgent.latest.put("appurl", ServerConfig.url("/app/weixiamitv.apk"));
		PersonalSpaceActivity mine = mineTab("阿明");
		mine.findViewById(R.id.version_upgrade_item).performClick();
		Wait.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The installer start comes only after the download, hence the polling.
		Wait.until("the installer asked", () -> shadowOf(mine).peekNextStartedActivity() != null);
		Intent install = shadowOf(mine).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file must hold exactly what the backend serves at that path.
		assertEquals("PK-placeholder-apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
	}

	@Test
	public void upToDateTheVersionRowSaysSo() {
		PersonalSpaceActivity mine = mineTab("阿明");
		mine.findViewById(R.id.version_upgrade_item).performClick();
		// With latest empty, the check ends in a toast, which comes after the lookup.
		Wait.until("a toast", () -> ShadowToast.shownToastCount() > 0);
		assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
	}
}

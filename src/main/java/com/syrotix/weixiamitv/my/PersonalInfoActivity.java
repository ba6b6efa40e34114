/*
 * Shows and edits the user's profile. onCreate hands every clickable view to a
 * PersonalInfoClickListener and fills the labels from the "userInfo" JSON extra, skipping
 * placeholder values. Changing the avatar goes from onItemClick through a gallery pick and a
 * system crop, then saves the cropped bitmap and posts a message to uploadHandler. uploadHeadImage
 * sends a given file to the server. The static show*Dialog methods build full-screen birthday,
 * area and gender pickers and store their wheels in fields of the activity, which onChanged,
 * updateCityWheel, updateDistrictWheel and updateDayWheel read later, so those methods only work
 * once the matching dialog has been shown. Pressing back returns the edited nickname to the caller
 * through setResult.
 */
package com.syrotix.weixiamitv.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.BitmapSaver;
import com.syrotix.weixiamitv.date.adapter.ArrayWheelAdapter;
import com.syrotix.weixiamitv.date.adapter.NumberWheelAdapter;
import com.syrotix.weixiamitv.date.widget.OnWheelChangedListener;
import com.syrotix.weixiamitv.date.widget.WheelChangeListener;
import com.syrotix.weixiamitv.date.widget.WheelView;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.upload.FilePart;
import com.syrotix.weixiamitv.net.upload.HttpUploader;
import com.syrotix.weixiamitv.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements
		OnWheelChangedListener, ActionSheetItemListener {

	private RelativeLayout headerLayout;// 头像图层
	private CircleImageView avatarView;// 头像
	EditText nicknameInput;// 昵称
	TextView birthdayText;// 生日
	TextView sexText;// 性别
	TextView locationText;// 区域
	TextView accountText;// 账号
	private Button editButton;
	private ImageView avatarEditIcon;// 头像编辑图标
	private Button logoutButton;// 返回键
	ViewGroup.LayoutParams avatarLayoutParams;// 头像参数
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Receives the message with arg1 2 posted after a crop finishes; savedAvatarFile is assigned
	 * just before that message is sent.
	 */
	Handler uploadHandler = new PersonalInfoHandler(this);
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;
	public String userInfoJson;
	public String userId;
	/**
	 * Set only in the crop branch of onActivityResult, from the path that BitmapSaver returns.
	 */
	File savedAvatarFile;
	Bitmap avatarBitmap;

	// 性别
	WheelView genderWheel;

	// 地区
	WheelView provinceWheel;// 省份
	/**
	 * Each wheel field is null until the matching show*Dialog method assigns it from its dialog's
	 * window.
	 */
	WheelView cityWheel;
	WheelView districtWheel;// 区县
	Button areaConfirmButton;
	Button areaCancelButton;
	LinearLayout areaDialogLayout;// 线性布局
	// 生日
	WheelView yearWheel;// 年
	WheelView monthWheel;// 月
	WheelView dayWheel;// 日

	// 创建滚动监听
	WheelChangeListener wheelScrollListener = new MonthSelectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info);
		// A JSONException from any missing key ends the setup at that point; the listeners set
		// before it stay in place, and the labels after it keep their layout text.
		try {
			// 初始化控件
			headerLayout = (RelativeLayout) findViewById(R.id.person_data_rl_tou);// 整个头像布局
			avatarView = (CircleImageView) findViewById(R.id.person_data_civ_headicon);// 头像
			nicknameInput = (EditText) findViewById(R.id.person_data_edit_nickname);// 获取编辑昵称
			birthdayText = (TextView) findViewById(R.id.person_data_edit_birthday);// 获取编辑生日
			sexText = (TextView) findViewById(R.id.person_data_edit_sex);// 获取编辑性别
			locationText = (TextView) findViewById(R.id.person_data_edit_place);// 地点
			accountText = (TextView) findViewById(R.id.person_data_edit_num);// 账户
			editButton = (Button) findViewById(R.id.btn_edit_ok_user_data);// 编辑按键
			avatarEditIcon = (ImageView) findViewById(R.id.person_data_img_edit);// 头像编辑图标
			logoutButton = (Button) findViewById(R.id.person_data_logout);// 返回按键
			imageLoader = ImageLoader.getInstance();
			// This text is replaced further down when the JSON holds a province or a city.
			String location = getIntent().getStringExtra("location");
			locationText.setText(location);
			// 画面监听
			headerLayout.setOnClickListener(new PersonalInfoClickListener(this));
			editButton.setOnClickListener(new PersonalInfoClickListener(this));
			birthdayText.setOnClickListener(new PersonalInfoClickListener(this));
			locationText.setOnClickListener(new PersonalInfoClickListener(this));
			avatarEditIcon.setOnClickListener(new PersonalInfoClickListener(
					this));
			sexText.setOnClickListener(new PersonalInfoClickListener(this));
			logoutButton.setOnClickListener(new PersonalInfoClickListener(this));
			// 头像点击监听
			avatarView.setOnClickListener(new PersonalInfoClickListener(this));
			findViewById(R.id.person_data_back).setOnClickListener(new PersonalInfoClickListener(this));
			findViewById(R.id.person_data_change_password).setOnClickListener(new PersonalInfoClickListener(this));

			Intent intent = getIntent();
			userInfoJson = intent.getStringExtra("userInfo");
			userId = intent.getStringExtra("userId");
			// Both branches below apply these 200 by 200 pixel params to the avatar.
			avatarLayoutParams = avatarView.getLayoutParams();
			avatarLayoutParams.height = 200;
			avatarLayoutParams.width = 200;
			JSONObject jsonObject = new JSONObject(userInfoJson);
			// getString throws when a key is missing and returns the text "null" for a JSON null,
			// which is why the checks below compare against "null".
			String birthday = jsonObject.getString("birthday");
			String nickname = jsonObject.getString("nickname");
			String userid = jsonObject.getString("userid");
			String city = jsonObject.getString("city");
			String province = jsonObject.getString("province");
			String sex = jsonObject.getString("sex");
			String headimgurl = jsonObject.getString("headimgurl");
			// An empty URL gets the bundled drawable as its background; any other URL is handed to
			// ImageLoader to display.
			if (headimgurl.equals("")) {
				avatarView.setLayoutParams(avatarLayoutParams);
				avatarView.setBackgroundResource(R.drawable.qc);
			} else {
				avatarView.setLayoutParams(avatarLayoutParams);
				imageLoader.displayImage(headimgurl, avatarView, imageOptions);
			}
			avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// "0000-00-00" counts as no birthday, so the label keeps its layout text.
			if (!birthday.equals("0000-00-00")) {
				birthdayText.setText(birthday);
			}
			// Only a pair of JSON nulls gives "nullnull" and is skipped; with a province "A" and a
			// null city the label reads "Anull".
			if (!(province + city).equals("nullnull")) {
				locationText.setText(province + city);
			}
			if (!sex.equals("null")) {
				sexText.setText(sex);
			}
			if (!nickname.equals("null")) {
				nicknameInput.setText(nickname);
			}
			// The account label shows userid only when it is exactly 11 characters long and is
			// cleared otherwise.
			if (userid.length() == 11) {
				accountText.setText(userid);
			} else {
				accountText.setText("");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onItemClick(int dialogNum) {
		// Item 0 does nothing, item 1 opens the gallery, and any other number is ignored.
		switch (dialogNum) {
		case 0:

			break;

		case 1:
			openGalleryPicker();
		}
	}

	final void openGalleryPicker() {

		// Request code 0x1 leads to the gallery branch of onActivityResult.
		Intent openGallery = new Intent("android.intent.action.PICK", null);
		openGallery.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(openGallery, 0x1);

	}

	/* 返回 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Routes by request code: 0x1 is a gallery pick that goes on to crop, 0x2 crops test.jpg
		// when the result is OK, and 0x3 is the finished crop. The 0x1 and 0x3 branches ignore
		// resultCode and only check data for null.
		switch (requestCode) {

		case 0x1:

			if (data != null) {

				Uri temp = data.getData();
				cropImage(temp);
			}
			break;

		case 0x2:
			switch (resultCode) {

			case RESULT_OK:
				// The file is read from the root of external storage and is cropped only if it
				// exists.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/test.jpg");
				if (temp.exists()) {
					cropImage(Uri.fromFile(temp));
				}
				return;

			}
			break;

		case 0x3:
			if (data != null) {

				Bundle extras = data.getExtras();
				if (extras != null) {
					// The bitmap is in the extras because cropImage asks for "return-data"; its
					// size is the 150 by 150 output set there.
					avatarBitmap = extras.getParcelable("data");
					avatarView.setImageBitmap(avatarBitmap);
					// The file name is the current time in milliseconds, written to the root of
					// external storage.
					String head_iamge_url = BitmapSaver.saveBitmap(avatarBitmap,
							Environment.getExternalStorageDirectory()
									.getAbsolutePath(), String
									.valueOf(System.currentTimeMillis()));
					savedAvatarFile = new File("", head_iamge_url);
					// An empty parent makes File resolve the returned path against the filesystem
					// root, so an absolute path from saveBitmap stays unchanged. The message then
					// goes to a Handler built while the activity was constructed, so it is handled
					// on that thread's looper.
					Message msg = new Message();
					msg.arg1 = 2;
					uploadHandler.sendMessage(msg);

				}

			}
			break;
		}

	}

	private void cropImage(Uri uri) {

		// Asks the system crop activity for a square (1:1) crop scaled to 150 by 150 and returned
		// in the result extras; the result comes back as request 0x3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 0x3);
	}

	/* 月份变化时更新日 */
	static void updateDays(PersonalInfoActivity activity, int month) {
		// Year wheel index i stands for the year 1950 + i, matching the offset used when the
		// birthday dialog preselects a year.
		activity.updateDayWheel(1950 + activity.yearWheel.getCurrentItem(), month);
	}

	/* 更新日 */
	private void updateDayWheel(int year, int month) {
		int curMaxDay;
		switch (month) {
		case 2:
			// February gets 29 days in any year divisible by 4 and 28 in all others; months not
			// listed above get 30.
			curMaxDay = year % 4 == 0 ? 29 : 28;
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			curMaxDay = 31;
			break;
		default:
			curMaxDay = 30;
			break;
		}
		// The days run from 1 to curMaxDay and are shown as two digits, "01" to "31", each with
		// the label " 日".
		NumberWheelAdapter dayAdapter = new NumberWheelAdapter(this, 1,
				curMaxDay, "%02d");
		dayAdapter.setLabel(" 日");
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.invalidateWheel();
	}

	/* 生日选择对话框 */
	static void showBirthdayDialog(PersonalInfoActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// show() runs before setContentView, so the custom layout replaces the dialog's default
		// content instead of being overwritten the first time it is shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.datapick_view);
		// -1 is MATCH_PARENT for both width and height, so the picker fills the screen.
		window.setLayout(-1, -1);
		window.setWindowAnimations(R.style.AnimBottom);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		activity.yearWheel = (WheelView) window.findViewById(R.id.datapick_year);
		NumberWheelAdapter yearAdapter = new NumberWheelAdapter(activity, year);
		yearAdapter.setLabel(" 年");
		activity.yearWheel.setViewAdapter(yearAdapter);
		activity.yearWheel.invalidateWheel();
		activity.monthWheel = (WheelView) window.findViewById(R.id.datapick_month);
		NumberWheelAdapter monthAdapter = new NumberWheelAdapter(activity, 1,
				12, "%02d");
		monthAdapter.setLabel(" 月");
		activity.monthWheel.setViewAdapter(monthAdapter);
		activity.monthWheel.invalidateWheel();
		// Only month scrolls are listened to, so changing the year leaves the number of days as it
		// was.
		activity.monthWheel.addScrollingListener(activity.wheelScrollListener);
		activity.dayWheel = (WheelView) window.findViewById(R.id.datapick_day);
		// The day wheel is filled for the current month before setCurrentItem(day - 1), so today's
		// index is within range.
		activity.updateDayWheel(year, month);
		// 年份从1950年开始
		activity.yearWheel.setCurrentItem(year - 1950);
		activity.monthWheel.setCurrentItem(month - 1);
		activity.dayWheel.setCurrentItem(day - 1);
		activity.yearWheel.invalidateWheel();
		activity.monthWheel.invalidateWheel();
		activity.dayWheel.invalidateWheel();
		Button confirmButton = (Button) window.findViewById(R.id.datapick_confirm);
		Button cancelButton = (Button) window.findViewById(R.id.datapick_cancel);
		confirmButton.setOnClickListener(new DateDialogConfirmListener(activity,
				dialog));
		cancelButton.setOnClickListener(new DateDialogCancelListener(activity,
				dialog));
		((LinearLayout) window.findViewById(R.id.datapick_layout))
				.setOnTouchListener(new DateDialogCancelTouchListener(activity,
						dialog));
	}

	/* 按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A held back key repeats with a count above 0, so the result is set and the activity
			// finished only once.
			if (event.getRepeatCount() == 0) {

				Intent intent = new Intent(this,
						PersonalSpaceActivity.class);
				intent.putExtra("nickName", nicknameInput.getText()
						.toString());
				// Result code 0 equals RESULT_CANCELED; the nickname travels in the "nickName"
				// extra, and super.onKeyDown still runs for back afterwards.
				setResult(0, intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/* 地区选择对话框 */
	static void showAreaDialog(PersonalInfoActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.location_view);
		window.setLayout(-1, -1);
		window.setWindowAnimations(R.style.AnimBottom);
		activity.provinceWheel = (WheelView) window.findViewById(R.id.location_province);
		activity.cityWheel = (WheelView) window.findViewById(R.id.location_city);
		activity.districtWheel = (WheelView) window.findViewById(R.id.location_district);
		activity.areaConfirmButton = (Button) window.findViewById(R.id.location_confirm);
		activity.areaCancelButton = (Button) window.findViewById(R.id.location_cancel);
		activity.areaDialogLayout = (LinearLayout) window
				.findViewById(R.id.location_layout);
		// The activity itself handles changes on all three wheels through onChanged.
		activity.provinceWheel.addChangingListener(activity);
		activity.cityWheel.addChangingListener(activity);
		activity.districtWheel.addChangingListener(activity);
		// provinceNames is read on the next line, so loadProvinceData has to run first.
		activity.loadProvinceData();
		activity.provinceWheel.setViewAdapter(new ArrayWheelAdapter(activity,
				activity.provinceNames));
		activity.provinceWheel.invalidateWheel();
		activity.cityWheel.invalidateWheel();
		activity.districtWheel.invalidateWheel();
		// updateCityWheel already refills the districts, so the district wheel is filled twice
		// here.
		activity.updateCityWheel();
		activity.updateDistrictWheel();
		activity.areaConfirmButton.setOnClickListener(new AddressConfirmListener(
				activity, dialog));
		activity.areaCancelButton.setOnClickListener(new DialogCancelClickListener(
				activity, dialog));
		activity.areaDialogLayout.setOnClickListener(new DateDialogDismissListener(
				activity, dialog));
	}

	/* 更改某一个Wheel滚动时 */
	@Override
	public final void onChanged(WheelView wheel, int oldValue) {
		// A province change refills the cities, which in turn refill the districts; a city change
		// refills only the districts.
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			// The district is taken from the current city's array at oldValue, the index the wheel
			// passes in.
			currentDistrict = ((String[]) cityDistricts.get(currentCity))[oldValue];
			currentDistrictCode = (String) districtCodes.get(currentDistrict);
		}
	}

	/* 更新区域 */
	final void updateDistrictWheel() {
		int pCurrent = cityWheel.getCurrentItem();
		currentCity = ((String[]) provinceCities.get(currentProvince))[pCurrent];
		String[] districtArray = (String[]) cityDistricts.get(currentCity);
		// A city without a district list gets a single empty entry, so the wheel and index 0 below
		// always have an item.
		if (districtArray == null) {
			districtArray = new String[] { "" };
		}
		ArrayWheelAdapter districtWheelAdapter = new ArrayWheelAdapter(this,
				districtArray);
		districtWheel.setViewAdapter(districtWheelAdapter);
		districtWheel.setCurrentItem(0);// 区
		// Only the district name is reset here; currentDistrictCode changes only in onChanged.
		currentDistrict = districtArray[0];
	}

	/* 更新城市 */
	final void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		currentProvince = provinceNames[pCurrent];
		String[] cityArray = (String[]) provinceCities.get(currentProvince);
		if (cityArray == null) {
			cityArray = new String[] { "" };
		}
		ArrayWheelAdapter cityWheelAdapter = new ArrayWheelAdapter(this,
				cityArray);
		cityWheel.setViewAdapter(cityWheelAdapter);
		cityWheel.setCurrentItem(0);// 市
		updateDistrictWheel();
	}

	/* 性别选择对话框 */
	static void showSexDialog(PersonalInfoActivity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.sex_view);
		window.setLayout(-1, -1);
		window.setWindowAnimations(R.style.AnimBottom);
		activity.genderWheel = (WheelView) window.findViewById(R.id.sex_wheel);
		// The confirm listener receives this array, with index 0 preselected on the wheel.
		String[] sexes = { "男", "女", "保密" };
		activity.genderWheel.setViewAdapter(new ArrayWheelAdapter(activity,
				sexes));
		activity.genderWheel.invalidateWheel();
		activity.genderWheel.setCurrentItem(0);
		Button confirmButton = (Button) window.findViewById(R.id.sex_confirm);
		Button cancelButton = (Button) window.findViewById(R.id.sex_cancel);
		confirmButton.setOnClickListener(new SelectionConfirmListener(activity,
				sexes, dialog));
		// sex_view is also searched for the id datapick_layout to get the area whose touch
		// dismisses the dialog.
		cancelButton.setOnClickListener(new ItemDialogCancelListener(activity, dialog));
		((LinearLayout) window.findViewById(R.id.datapick_layout))
				.setOnTouchListener(new DialogCancelTouchListener(activity, dialog));
	}

	/*
	 * 上传头像文件
	 */
	public final void uploadHeadImage(File savedAvatarFile) {
		Logger.error("upload start");
		try {
			String urlstr = ServerConfig.url("/serverwxm/upheadimg");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", userId);
			HttpUploader.upload(urlstr, params, new FilePart(savedAvatarFile
					.getName(), savedAvatarFile, "image",
					"application/octet-stream"));
			Logger.error("upload success");
		} catch (Exception e) {
			Logger.error("upload error");
			e.printStackTrace();
		}
		Logger.error("upload end");
		return;
	}

}

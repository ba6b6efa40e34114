/*
 * Collects a new creator entry for the resource named by the "resid" and "resname" extras: name,
 * origin, type, birthday, an optional summary and a cropped avatar. Origin and birthday come from
 * full-screen dialogs of linked wheels, where a change on one wheel rebuilds the wheels after it
 * through shared current-selection fields. The avatar goes from a gallery pick (request 1) or a
 * stored camera file (request 2) into the system crop screen (request 3), and the returned bitmap
 * is saved to external storage as photoFile. Submit first requires a stored account, then checks
 * the required fields in order and starts PendingTaskThread; results reach uploadHandler as
 * Messages tagged by arg1 (2 saved crop, 3 upload returned, 4 upload threw).
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.BitmapSaver;
import com.syrotix.weixiamitv.date.adapter.ArrayWheelAdapter;
import com.syrotix.weixiamitv.date.adapter.NumberWheelAdapter;
import com.syrotix.weixiamitv.date.widget.OnWheelChangedListener;
import com.syrotix.weixiamitv.date.widget.WheelChangeListener;
import com.syrotix.weixiamitv.date.widget.WheelView;
import com.syrotix.weixiamitv.my.ActionSheetDialog;
import com.syrotix.weixiamitv.my.ActionSheetItemListener;
import com.syrotix.weixiamitv.my.BaseActivity;
import com.syrotix.weixiamitv.my.CircleImageView;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.upload.FilePart;
import com.syrotix.weixiamitv.net.upload.HttpUploader;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCSPPerformerActivity extends BaseActivity implements
		OnClickListener, OnWheelChangedListener, ActionSheetItemListener {

	private TitleView titleView;
	private String nickname;
	/**
	 * Both are read from the "userInfo" preferences, where an empty account means no user is
	 * logged in; submit reads them again before checking.
	 */
	private String account;
	private CircleImageView avatarView;
	private Button submitButton;
	private EditText nameInput;
	EditText originInput;
	private EditText typeInput;
	EditText birthdayInput;
	private EditText summaryInput;
	private Button avatarPickButton;
	private ImageView photoView;
	Bitmap photo;
	/**
	 * photo is the bitmap from the crop result, and photoFile is built from the name of the copy
	 * BitmapSaver wrote to external storage.
	 */
	File photoFile;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Attached only to the month wheel's scrolling in the birthday dialog.
	 */
	WheelChangeListener wheelListener = new DatePickerListener(this);
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	/**
	 * resId and resName come from the launching intent and are sent unchanged; the five text
	 * fields below start as "" in onCreate and are overwritten only when submit passes validation,
	 * then read by uploadPerformer.
	 */
	private String resId;
	private String resName;
	private String authorName;
	private String origin;
	private String type;
	private String birthday;
	private String summary;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * These three wheels are looked up again each time the origin dialog opens, and they cascade
	 * in order: category, then sub-category, then item.
	 */
	private WheelView categoryWheel;
	private WheelView subCategoryWheel;
	private WheelView itemWheel;
	private LinearLayout pickerContainer;
	private List items = new ArrayList();
	/**
	 * The last message sent to uploadHandler. A sent Message stays in use, so each send takes a
	 * new one.
	 */
	private Message message = new Message();
	private Handler uploadHandler = new UploadResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ycsp_performer);
		titleView = (TitleView) findViewById(R.id.ycsp_performer_title_view);
		avatarView = (CircleImageView) findViewById(R.id.ycsp_performer_user_avatar);
		submitButton = (Button) findViewById(R.id.ycsp_performer_submit_button);
		nameInput = (EditText) findViewById(R.id.ycsp_performer_authorname_edittext);
		originInput = (EditText) findViewById(R.id.ycsp_performer_origin_edittext);
		typeInput = (EditText) findViewById(R.id.ycsp_performer_type_edittext);
		birthdayInput = (EditText) findViewById(R.id.ycsp_performer_birthday_edittext);
		summaryInput = (EditText) findViewById(R.id.ycsp_performer_summary_edittext);
		avatarPickButton = (Button) findViewById(R.id.ycsp_performer_choose_button);
		photoView = (ImageView) findViewById(R.id.ycsp_performer_photo_imageview);

		titleView.leftButton.setOnClickListener(this);
		titleView.titleText.setText("添加主创人员");

		submitButton.setOnClickListener(this);
		avatarPickButton.setOnClickListener(this);
		originInput.setOnClickListener(this);
		birthdayInput.setOnClickListener(this);
		typeInput.setOnClickListener(this);
		photoView.setOnClickListener(this);

		resId = getIntent().getStringExtra("resid");
		resName = getIntent().getStringExtra("resname");
		authorName = "";
		origin = "";
		type = "";
		birthday = "";
		summary = "";
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		account = prefs.getString("account", "");
		nickname = prefs.getString("nickname", "");
	}

	@Override
	public void onClick(View v) {
		final AlertDialog dlg;
		switch (v.getId()) {
		case R.id.header_leftButton:
			finish();
			break;
		case R.id.ycsp_performer_choose_button:
			// The theme is set before the sheet is constructed, so the sheet is built under that
			// style.
			setTheme(R.style.ActionSheetStyleiOS7);
			ActionSheetDialog dialog = new ActionSheetDialog(this);
			dialog.setSheetTitle("取消");
			// Button order fixes the positions seen by onItemClick: the first ("拍照", take photo)
			// is 0 and the second ("相册选择", pick from album) is 1.
			dialog.addButtons("拍照", "相册选择");
			dialog.setItemClickListener(this);
			dialog.enableOutsideCancel();
			dialog.showSheet();
			break;
		case R.id.ycsp_performer_origin_edittext:
			dlg = new AlertDialog.Builder(this).create();
			// The dialog is shown before its window content is replaced, because AlertDialog
			// installs its own content when shown and would overwrite a layout set earlier.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_area_picker);
			window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			window.setWindowAnimations(R.style.actionSheetAnimiOS7);

			categoryWheel = (WheelView) window.findViewById(R.id.country_picker);
			subCategoryWheel = (WheelView) window
					.findViewById(R.id.province_picker);
			itemWheel = (WheelView) window.findViewById(R.id.city_picker);
			confirmButton = (Button) window.findViewById(R.id.area_pick_ok);
			cancelButton = (Button) window.findViewById(R.id.area_pick_cancel);
			pickerContainer = (LinearLayout) window
					.findViewById(R.id.picker_container);

			categoryWheel.addChangingListener(this);
			subCategoryWheel.addChangingListener(this);
			itemWheel.addChangingListener(this);
			// Must fill provinceNames and the lookup maps before the first wheel gets its adapter
			// on the next line.
			loadProvinceData();
			categoryWheel.setViewAdapter(new ArrayWheelAdapter(this, provinceNames));
			categoryWheel.invalidateWheel();
			subCategoryWheel.invalidateWheel();
			itemWheel.invalidateWheel();
			// Order matters: updateSubCategories reads the category wheel's current item, so that
			// wheel needs its adapter first; it already ends by calling updateItems, so the next
			// call repeats that last step.
			updateSubCategories();
			updateItems();
			confirmButton.setOnClickListener(new ConfirmTextDialogListener(
					this, dlg));
			cancelButton.setOnClickListener(new DismissDialogClickListener(this,
					dlg));
			pickerContainer.setOnClickListener(new CancelDialogListener(this,
					dlg));
			break;
		case R.id.ycsp_performer_birthday_edittext:
			dlg = new AlertDialog.Builder(this).create();
			dlg.show();
			window = dlg.getWindow();
			window.setContentView(R.layout.dialog_date_picker);
			window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			window.setWindowAnimations(R.style.actionSheetAnimiOS7);

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so January reads as 0 and becomes 1 here.
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			yearWheel = (WheelView) window.findViewById(R.id.year_picker);
			NumberWheelAdapter yearAdapter = new NumberWheelAdapter(this, year);
			yearAdapter.setLabel(" 年");
			yearWheel.setViewAdapter(yearAdapter);
			yearWheel.invalidateWheel();

			monthWheel = (WheelView) window.findViewById(R.id.month_picker);
			NumberWheelAdapter monthAdapter = new NumberWheelAdapter(this, 1,
					12, "%02d");
			monthAdapter.setLabel(" 月");
			monthWheel.setViewAdapter(monthAdapter);
			monthWheel.invalidateWheel();
			monthWheel.addScrollingListener(wheelListener);

			// dayWheel has to be assigned before updateDays, which sets its adapter.
			dayWheel = (WheelView) window.findViewById(R.id.day_picker);
			updateDays(year, month);
			// Year index 0 stands for 1950, so 2016 selects index 66; month 3 selects index 2 and
			// day 15 selects index 13 + 1 = 14.
			yearWheel.setCurrentItem(year - 1950);
			monthWheel.setCurrentItem(month - 1);
			dayWheel.setCurrentItem(day - 1);
			yearWheel.invalidateWheel();
			monthWheel.invalidateWheel();
			dayWheel.invalidateWheel();

			Button okButton = (Button) window
					.findViewById(R.id.date_picker_ok);
			Button cancelButton = (Button) window
					.findViewById(R.id.date_picker_cancel);
			okButton.setOnClickListener(new DateConfirmListener(this, dlg));
			cancelButton
					.setOnClickListener(new DialogCancelListener(this, dlg));

			LinearLayout buttonsContainer = (LinearLayout) window
					.findViewById(R.id.buttons_container);
			buttonsContainer
					.setOnTouchListener(new DialogDismissTouchListener(this,
							dlg));
			break;
		case R.id.ycsp_performer_submit_button:
			// Preferences are read again here because the user may have logged in since onCreate,
			// for example after an earlier submit sent them to LoginActivity.
			prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			account = prefs.getString("account", "");
			nickname = prefs.getString("nickname", "");
			if (account == null || account.equals("")) {
				Intent intent1 = new Intent(this, LoginActivity.class);
				// The "classtype" extra carries this screen's class name to LoginActivity; break
				// leaves the form as it is.
				intent1.putExtra("classtype", "YCSPPerformerActivity");
				startActivity(intent1);
				break;
			}

			// The checks nest in the order name, origin, type, birthday, and the first empty one
			// shows its toast; only when all four hold text are the values copied into the fields
			// that uploadPerformer sends.
			if (nameInput.getText() != null && !nameInput.getText().toString().equals("")){
				if (originInput.getText() != null && !originInput.getText().toString().equals("")){
					if(typeInput.getText() != null && !typeInput.getText().toString().equals("")){
						if (birthdayInput.getText() != null && !birthdayInput.getText().toString().equals("")){
							authorName = nameInput.getText().toString();
							origin = originInput.getText().toString();
							type = typeInput.getText().toString();
							birthday = birthdayInput.getText().toString();
							// The summary is not required; an empty one does not block submission.
							if (summaryInput.getText() != null && !summaryInput.getText().equals("")){
								summary = summaryInput.getText().toString();
							}
							// uploadPerformer posts arg1 = 3 to uploadHandler when the upload call
							// returns without throwing, and arg1 = 4 when it throws.
							new PendingTaskThread(this).start();
						}else{
							showToast("出身年月不能为空！");
						}
					}else{
						showToast("类型不能为空！");
					}
				}else{
					showToast("出身地不能为空！");
				}
			}else{
				showToast("姓名不能为空！");
			}
			break;
		}
	}

	// Rebuilds the day wheel for the given month; the year is fixed at 2015
	static void updateDayWheel(YCSPPerformerActivity activity, int month) {
		// 2015 % 4 is 3, so February gets 28 days when rebuilt through this path.
		activity.updateDays(2015, month);
	}

	private void updateDays(int year, int month) {
		// A year counts as leap when year % 4 == 0: 2016 gives February 29 days, 2015 gives 28.
		boolean leapYear = false;
		int maxDays = 31;
		int leapYearAmend = year % 4;
		switch (leapYearAmend) {
		case 0:
			leapYear = true;
			break;
		case 1:
			leapYear = false;
			break;
		case 2:
			leapYear = false;
			break;
		case 3:
			leapYear = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDays = 31;
			break;
		case 2:
			maxDays = leapYear ? 29 : 28;
			break;
		// Covers 4, 6, 9 and 11, and also any month outside 1..12, which also gets 30 days.
		default:
			maxDays = 30;
			break;
		}
		// Replaces the day wheel's adapter with 1..maxDays, each shown two digits wide.
		NumberWheelAdapter dayAdapter = new NumberWheelAdapter(this, 1,
				maxDays, "%02d");
		dayAdapter.setLabel(" 日");
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.invalidateWheel();
	}

	@Override
	public final void onChanged(WheelView wheel, int index) {
		// Dispatches on which wheel changed: a category change rebuilds both lower wheels, a
		// sub-category change rebuilds the item wheel, and an item change only updates the
		// selected district and its code.
		if (wheel == categoryWheel) {
			updateSubCategories();
		} else if (wheel == subCategoryWheel) {
			updateItems();
		} else if (wheel == itemWheel) {
			// index is the item wheel position within the current city's district array; the code
			// is then looked up by the district's name.
			currentDistrict = ((String[]) cityDistricts.get(currentCity))[index];
			currentDistrictCode = (String) districtCodes.get(currentDistrict);
		}
	}

	private void updateItems() {
		// Takes the sub-category wheel's position as an index into the current province's cities,
		// selects the first district of that city by default, and resets the item wheel to its
		// first entry.
		int itemIndex = subCategoryWheel.getCurrentItem();
		currentCity = ((String[]) provinceCities.get(currentProvince))[itemIndex];
		String[] areas = (String[]) cityDistricts.get(currentCity);
		currentDistrict = ((String[]) cityDistricts.get(currentCity))[0];
		currentDistrictCode = (String) districtCodes.get(currentDistrict);

		if (areas == null) {
			// A city with no district list shows one blank entry.
			areas = new String[] { "" };
		}
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, areas);
		itemWheel.setViewAdapter(adapter);
		itemWheel.setCurrentItem(0);
	}

	/**
	 * Updates the city wheel
	 */
	private void updateSubCategories() {
		// Takes the category wheel's position as an index into provinceNames, shows that
		// province's cities (one blank entry when none are listed), resets to the first city and
		// cascades to updateItems.
		int subCategoryIndex = categoryWheel.getCurrentItem();
		currentProvince = provinceNames[subCategoryIndex];
		String[] cities = (String[]) provinceCities.get(currentProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, cities);
		subCategoryWheel.setViewAdapter(adapter);
		subCategoryWheel.setCurrentItem(0);
		updateItems();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each Message sent to uploadHandler here keeps the default what of 0, so this drops any
		// result still queued when the screen is destroyed.
		uploadHandler.removeMessages(0);
	}

	@Override
	public final void onItemClick(int position) {
		// Position 0 (the camera button) does nothing here; position 1 opens the image gallery
		// under request code 1, whose result goes to cropImage.
		if (position == 0) {
		} else if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is a gallery pick, 2 a camera capture, 3 the crop result.
		switch (requestCode) {
		case 1:
			if (data != null) {
				Uri uri = data.getData();
				cropImage(uri);
			}
			break;
		case 2:
			switch (resultCode) {
			case RESULT_OK:
				// 从文件中创建uri
				File picture = new File(Environment
						.getExternalStorageDirectory() + "/test.jpg");
				if (picture.exists()) {
					Uri uri = Uri.fromFile(picture);
					cropImage(uri);
				}
				break;
			}
			break;
		case 3:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The bitmap comes back in the "data" extra because cropImage sets
					// return-data.
					photo = extras.getParcelable("data");
					avatarView.setImageBitmap(photo);
					// The file name is the current time in milliseconds, so each crop is saved
					// under a new name.
					String fileName = BitmapSaver.saveBitmap(photo, Environment
							.getExternalStorageDirectory().getAbsolutePath(),
							String.valueOf(System.currentTimeMillis()));
					photoFile = new File("", fileName);
					// A fresh Message is used here. arg1 = 2 marks a saved crop, while
					// uploadPerformer posts arg1 = 3 or 4.
					message = new Message();
					message.arg1 = 2;
					uploadHandler.sendMessage(message);
				}
			}
			break;
		}
	}

	private void cropImage(Uri uri) {
		// Asks the system crop screen for a square crop scaled to 150 x 150 pixels, returned as a
		// bitmap in the result extras under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);

	}

	/**
	 * Sends the stored account as userid plus the resource and form fields, with the file attached
	 * as the "image" part. HttpUploader.upload runs on the calling thread and blocks it until it
	 * returns. Any exception, including a null file failing at getName, lands in the catch block
	 * and posts arg1 = 4.
	 */
	public final void uploadPerformer(File file) {
		Logger.error("upload start");
		try {
			ApiClient client = new ApiClient();
			String url = client.url;

			Map<String, String> map = new HashMap<String, String>();
			map.put("userid", account);
			map.put("resid", resId);
			map.put("resname", resName);
			map.put("authorname", authorName);
			map.put("origin", origin);
			map.put("type", type);
			map.put("birthday", birthday);
			map.put("summary", summary);

			FilePart filePart = new FilePart(file.getName(), file, "image",
					"application/octet-stream"); // 设置类型
			HttpUploader.upload(url, map, filePart); // 上传文件
			message = new Message();
			message.arg1 = 3;
			uploadHandler.sendMessage(message);
		} catch (Exception e) {
			Logger.error("upload error");
			e.printStackTrace();
			message = new Message();
			message.arg1 = 4;
			uploadHandler.sendMessage(message);
		}
		Logger.error("upload end");
	}

	public final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}

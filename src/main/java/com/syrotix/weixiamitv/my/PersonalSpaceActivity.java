/*
 * Personal space screen. It reads the login state and account from the "userInfo" preferences,
 * shows the combined size of the internal and external cache folders, and wires the avatar, the
 * nickname and six menu rows to PersonalSpaceClickListener. FetchProfileThread loads the profile
 * when the screen opens and again whenever another activity returns a result here.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.util.CacheUtils;
import com.syrotix.weixiamitv.util.ImageLoaderHelper;

/**
 * 我的: 头像、昵称和各个入口
 */
public class PersonalSpaceActivity extends Activity {
	String loginStatus;// 登录状态, "1" 已登录
	String account;// 账号
	String userId;// 用户信息 (user 的 JSON)
	String avatarUrl = "";// 头像地址
	/**
	 * Starts as the text "null", not as a null reference.
	 */
	String phoneNumber = "null";// 昵称
	String userInfoJson;// 用户信息请求的返回
	ImageView avatarView;// 头像
	TextView nicknameView;// 昵称
	TextView cacheSizeView;// 缓存大小
	ImageLoaderHelper sessionHelper;
	Handler handler = new PersonalSpaceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_space);
		SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Missing preferences default to "0" (not logged in) and to an empty account.
		loginStatus = preferences.getString("loginStatus", "0");
		account = preferences.getString("account", "");
		sessionHelper = new ImageLoaderHelper(this);
		avatarView = (ImageView) findViewById(R.id.profile_icon);
		nicknameView = (TextView) findViewById(R.id.bottom_icon);
		cacheSizeView = (TextView) findViewById(R.id.cache_size);
		long cacheSize = CacheUtils.getFolderSize(getCacheDir()) + CacheUtils.getFolderSize(getExternalCacheDir());
		// Sizes below 1024 bytes are shown in bytes, larger ones in KB with one decimal: 512 gives
		// "512.0Byte", 2560 gives "2.5KB", and 5 MB shows as "5120.0KB".
		cacheSizeView.setText(cacheSize < 1024 ? cacheSize + ".0Byte" : String.format("%.1fKB", cacheSize / 1024.0));
		int[] items = { R.id.profile_icon, R.id.bottom_icon, R.id.play_records_item, R.id.upload_works_item,
				R.id.upload_records_item, R.id.clear_cache_item, R.id.version_upgrade_item, R.id.about_us_item };
		for (int id : items) {
			// Each view gets its own listener instance over this activity.
			findViewById(id).setOnClickListener(new PersonalSpaceClickListener(this));
		}
		new FetchProfileThread(this).start();
	}

	/* 上传作品: 视频或图片 */
	final void showUploadMenu() {
		// The order sets the index the listener receives: 0 for video, 1 for pictures.
		String[] sources = { "上传视频", "上传图片" };
		new AlertDialog.Builder(this).setItems(sources, new UploadChoiceListener(this)).create().show();
	}

	/* 清空缓存 */
	final void showClearCacheDialog() {
		new AlertDialog.Builder(this).setMessage("确定清空缓存吗？")
				.setPositiveButton("确定", new ClearCacheConfirmListener(this))
				.setNegativeButton("取消", new DialogPassListener(this)).create().show();
	}

	/* 个人信息页返回后刷新昵称和头像 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request code and result, including a cancelled one.
		new FetchProfileThread(this).start();
	}
}

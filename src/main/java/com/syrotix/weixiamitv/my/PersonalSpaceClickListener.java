/*
 * Routes clicks on the personal space screen by view id. Items tied to the account first compare
 * loginStatus with "1", so loginStatus must be set before these clicks. When it differs, they open
 * LoginActivity, and every item except upload works also finishes this screen. A signed-in click
 * fetches user info, opens play or upload records with the account as "userid", or shows the
 * upload menu. Clear cache, version upgrade and about us need no sign-in.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.update.UpdateChecker;

final class PersonalSpaceClickListener implements View.OnClickListener {

	final PersonalSpaceActivity activity;

	PersonalSpaceClickListener(PersonalSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		// 头像
		case R.id.profile_icon:
			// 这里判断是否登录，如果已登录进行头像设置，否则跳转到登录页面
			if (this.activity.loginStatus.equals("1")) {
				// Runs the same code503 request as FetchProfileThread, but reports back with arg1
				// = 1.
				new FetchUserInfoThread(this.activity).start();
			} else {
				Intent intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			break;

		// 头像下面的娇点
		case R.id.bottom_icon:
			// When signed in, this item does nothing.
			if (this.activity.loginStatus.equals("1")) {

			} else {
				Intent intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			break;

		// 播放记录
		case R.id.play_records_item:
			// 这里判断是否登录，如果已登录打开播放记录，否则跳转到登录页面
			if (this.activity.loginStatus.equals("1")) {
				Intent intent = new Intent(this.activity,
						PlayRecordsActivity.class);
				intent.putExtra("userid", this.activity.account);
				this.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			break;

		// 上传作品
		case R.id.upload_works_item:
			if (this.activity.loginStatus.equals("1")) {
				this.activity.setTheme(R.style.CustomDialogTheme);
				this.activity.showUploadMenu();
			} else {
				Intent intent = new Intent(this.activity, LoginActivity.class);
				// Unlike the other items, this keeps the personal space screen open beneath the
				// login screen.
				this.activity.startActivity(intent);
			}
			break;

		// 上传记录
		case R.id.upload_records_item:
			// 这里判断是否登录，如果已登录打开上传记录，否则跳转到登录页面
			if (this.activity.loginStatus.equals("1")) {
				Intent intent = new Intent(this.activity,
						UploadRecordsActivity.class);
				intent.putExtra("userid", this.activity.account);
				this.activity.startActivity(intent);
				// The same event id is counted twice: once against the activity with label pass
				// and once against the base context with label eventLabel.
				StatService.onEvent(this.activity, "20160805194401", "pass", 1);
				StatService.onEvent(this.activity.getBaseContext(),
						"20160805194401", "eventLabel", 1);
			} else {
				Intent intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			break;

		// 清空缓存
		case R.id.clear_cache_item:
			this.activity.showClearCacheDialog();
			break;

		// 版本升级
		case R.id.version_upgrade_item:
			// The update agent answers UpdateChecker: a newer version shows the update dialog.
			UpdateChecker.getInstance().checkUpdate(this.activity);
			break;

		// 关于我们
		case R.id.about_us_item:
			Intent aboutUsIntent = new Intent(this.activity,
					AboutUsActivity.class);
			this.activity.startActivity(aboutUsIntent);
			// About us needs no sign-in and logs its own event in the same two ways.
			StatService.onEvent(this.activity, "20160808141101", "pass", 1);
			StatService.onEvent(this.activity.getBaseContext(),
					"20160808141101", "eventLabel", 1);
			break;

		default:
			break;
		}
	}
}

/*
 * Gates the upload menu of BottomMenuActivity. It reads the saved "account" from the private
 * "userInfo" preferences into activity.keyword. Users without an account are sent to LoginActivity
 * with classtype "BottomMenuActivity". Otherwise the ActionSheetStyleiOS7 theme is applied and
 * then showUploadMenu is called.
 */
package com.syrotix.weixiamitv.main;

import com.syrotix.weixiamitv.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syrotix.weixiamitv.my.LoginActivity;

final class MenuClickListener implements View.OnClickListener {

	final BottomMenuActivity activity;

	MenuClickListener(BottomMenuActivity parent) {
		activity = parent;
	}

	@Override
	public final void onClick(View v) {
		activity.prefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		activity.prefsEditor = activity.prefs.edit();
		activity.keyword = activity.prefs.getString("account", "");
		if (activity.keyword == null || activity.keyword.equals("")) {
			Intent it = new Intent(activity, LoginActivity.class);
			it.putExtra("classtype", "BottomMenuActivity");
			activity.startActivity(it);
		} else {
			activity.setTheme(R.style.ActionSheetStyleiOS7);
			activity.showUploadMenu();
		}
	}
}

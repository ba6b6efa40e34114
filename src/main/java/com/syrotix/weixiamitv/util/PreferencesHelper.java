/*
 * Stores and reads string lists and the selected tab in the private "userInfo" SharedPreferences
 * file. Several lists are keyed by two ints appended to a prefix, so each combination has its own
 * entry. The list getters return "" when nothing is stored.
 */
package com.syrotix.weixiamitv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息
 */
public final class PreferencesHelper {
	public SharedPreferences preferences;
	/**
	 * The editor is reassigned on each save, and commit writes synchronously before returning.
	 */
	public SharedPreferences.Editor editor;

	public PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	}
	
	public final String getStartPageList() {
		return preferences.getString("startpage_list", "");
	}
	
	public final String getBottomSyTitleList() {
		return preferences.getString("bottom_sy_title_list", "");
	}
	public final void saveBottomSyList(String bottomSyList, int type, int group) {
		editor = preferences.edit();
		// For example, type 1 and group 2 give the key "bottom_sy_list_1_2", and the getter must
		// use the same pair to read it back.
		editor.putString("bottom_sy_list_" + type + "_" + group, bottomSyList);
		editor.commit();
	}
	
	public final String getBottomSyList(int type, int group) {
		return preferences.getString("bottom_sy_list_" + type + "_" + group, "");
	}
	public final void saveBottomZzcpTitleList(String bottomZzcpTitleList) {
		editor = preferences.edit();
		editor.putString("bottom_zzcp_title_list", bottomZzcpTitleList);
		editor.commit();
	}
	
	public final String getBottomZzcpTitleList() {
		return preferences.getString("bottom_zzcp_title_list", "");
	}
	public final void saveBottomZzcpList(String bottomZzcpList, int sex, int point) {
		editor = preferences.edit();
		// Uses the same scheme with sex and point, so 0 and 3 give "bottom_zzcp_list_0_3".
		editor.putString("bottom_zzcp_list_" + sex + "_" + point, bottomZzcpList);
		editor.commit();
	}
	
	public final String getBottomZzcpList(int sex, int point) {
		return preferences.getString("bottom_zzcp_list_" + sex + "_" + point, "");
	}
	
	public final String getBottomZzpkTitleList() {
		return preferences.getString("bottom_zzpk_title_list", "");
	}
	public final void saveBottomZzpkList(String bottomZzpkList, int sex, int group) {
		editor = preferences.edit();
		// Uses the same scheme with sex and group under the "bottom_zzpk_list_" prefix.
		editor.putString("bottom_zzpk_list_" + sex + "_" + group, bottomZzpkList);
		editor.commit();
	}
	
	public final String getBottomZzpkList(int sex, int group) {
		return preferences.getString("bottom_zzpk_list_" + sex + "_" + group, "");
	}
	public final void saveSelectTab(String selectTab) {
		editor = preferences.edit();
		editor.putString("selectTab", selectTab);
		editor.commit();
	}
	
	public final String getSelectTab() {
		// Unlike the lists, this defaults to "0" when no tab has been saved.
		return preferences.getString("selectTab", "0");
	}
}

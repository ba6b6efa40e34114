/*
 * Base for the tab-host screen, with the same setup as the other base activities (no title bar, a
 * loading dialog, a CrashHandler, ActivityManager registration), plus helpers that report the
 * current screen size in pixels.
 */
package com.syrotix.weixiamitv.main;

import android.app.TabActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.syrotix.weixiamitv.util.ActivityManager;
import com.syrotix.weixiamitv.util.CrashHandler;
import com.syrotix.weixiamitv.view.LoadingDialog;

public class BaseTabActivity extends TabActivity{
	public LoadingDialog loadingView;
	public ActivityManager activityManager;
	public CrashHandler crashHandler;
	
	public BaseTabActivity() {
		crashHandler = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before any setContentView in a subclass, which is why it sits in the base
		// onCreate ahead of subclass layout code.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingView = new LoadingDialog(this);
		crashHandler = new CrashHandler();
		activityManager = ActivityManager.getInstance();		
		activityManager.addActivity(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
     * 获取屏幕宽度
     */
    public final int getScreenWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		// The value comes from the resources' display metrics, so it follows the current
		// orientation: width and height swap when the device rotates.
		dm= getResources().getDisplayMetrics();
		return dm.widthPixels;
   }		
    
	/**
     * 获取屏幕高度
     */
   public final int getScreenHeight(){
		DisplayMetrics dm = new DisplayMetrics();
		dm= getResources().getDisplayMetrics();
		return dm.heightPixels;
	}
   
}

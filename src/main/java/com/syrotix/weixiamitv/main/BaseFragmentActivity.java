/*
 * Common base for fragment-hosting screens: on creation it removes the title bar, creates a
 * loading dialog and a CrashHandler that subclasses can use, and registers the activity with the
 * shared ActivityManager.
 */
package com.syrotix.weixiamitv.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.syrotix.weixiamitv.util.ActivityManager;
import com.syrotix.weixiamitv.util.CrashHandler;
import com.syrotix.weixiamitv.view.LoadingDialog;

public class BaseFragmentActivity extends FragmentActivity{
	public LoadingDialog loadingView;
	public ActivityManager activityManager;
	public CrashHandler crashHandler;
	
	public BaseFragmentActivity() {
		crashHandler = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so subclasses have to call
		// super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		loadingView = new LoadingDialog(this);
		
		activityManager = ActivityManager.getInstance();	
		crashHandler = new CrashHandler();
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
	
	
}

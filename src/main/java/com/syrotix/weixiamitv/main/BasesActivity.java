/*
 * Base for ordinary screens. Beyond the shared setup (no title, loading dialog, CrashHandler,
 * ActivityManager registration), it keeps a static reference to the latest created instance, owns
 * a bottom ActionDialog for text input, and offers toast, keyboard and null-string helpers.
 * showBottomDialog shows that dialog full-width at the bottom and schedules a ShowInputTask 500 ms
 * later on a lazily created Timer, which onDestroy cancels.
 */
package com.syrotix.weixiamitv.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.syrotix.weixiamitv.util.ActivityManager;
import com.syrotix.weixiamitv.util.CrashHandler;
import com.syrotix.weixiamitv.view.ActionDialog;
import com.syrotix.weixiamitv.view.LoadingDialog;

import java.util.Timer;

public class BasesActivity extends Activity{
	/**
	 * Overwritten in every subclass's onCreate, so it points at the most recently created screen,
	 * not necessarily the visible one.
	 */
	public static BasesActivity instance;
	public LoadingDialog loadingView;
	public ActionDialog bottomDialog;
	public ActivityManager activityManager;
	public CrashHandler crashHandler;
	private Timer timer;
	
	public BasesActivity() {
		crashHandler = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		instance = this;
		loadingView = new LoadingDialog(this);
		
		activityManager = ActivityManager.getInstance();	
		crashHandler = new CrashHandler();
		activityManager.addActivity(this);
		bottomDialog = new ActionDialog(this);
	}
	
	public void onClick(View v){
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		System.gc();	
	}
	
	final void hideKeyboardFromView(){
		// peekDecorView returns null when the window has no decor view yet; in that case there is
		// no window token and nothing to hide.
		View view = getWindow().peekDecorView();
		if (view != null) 
		{
		    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	public void showToast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * <h1>
	 * String 处理 null,NULL,空字符串
	 * </h1>
	 * 
	 */
	public static String nullToEmpty(String str){
		// Maps null, "", "null" and "NULL" to "". For example, a JSON null read through org.json
		// getString arrives as "null" and becomes "". Other spellings such as "Null" pass through
		// unchanged.
		if(str == null || "".equals(str) || str.equals("null") || str.equals("NULL")){
			str = "";
		}
		return str;
	}
	
	
	public final void showBottomDialog(){
		bottomDialog.setButtonState(0);
		Window mWindow = bottomDialog.getWindow();
		mWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lay = mWindow.getAttributes();
		lay.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(lay);
		bottomDialog.show();
		bottomDialog.setCanceledOnTouchOutside(true);
		if (timer == null) {
			timer = new Timer();
		}
		// The Timer is created once and reused, so each call adds another one-shot task on the
		// same timer thread.
		timer.schedule(new ShowInputTask(this), 500);  
	}
	
	
	//隐藏软键盘
	public final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);   
		// Uses the bottom dialog's input-field token, so it targets the keyboard opened for that
		// dialog rather than the activity window.
		imm.hideSoftInputFromWindow(bottomDialog.inputField.getWindowToken(), 0);
	}
	


}

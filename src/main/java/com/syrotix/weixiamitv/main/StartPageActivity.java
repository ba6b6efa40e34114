/*
 * Runs the splash screen shown at launch. onCreate resets the stored screen sizes and records the
 * first launch. When a start-page JSON is cached in preferences, it is parsed for the display time
 * and an image URL, and AdLoadTask loads that image. A CountdownThread and a click listener are
 * then created with this activity; showStartPage, countDown and markSkipped are package-visible so
 * such helpers can reach them. countDown opens BottomMenuActivity when the count reaches zero
 * unless skipped was set first. Leaving the screen detaches and recycles the background bitmap,
 * and back ends the process.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.util.NetworkUtil;
import com.syrotix.weixiamitv.util.PreferencesHelper;

public class StartPageActivity extends BasesActivity{
	
	public static String imageCachePath="imageloader/Cache";	
	/**
	 * Seconds left before the main menu opens; 3 unless parseStartPage reads a numeric showtime.
	 */
	int countdown = 3;
	String startPageJson;
	/**
	 * True only when cached start-page JSON was found in onCreate; loadStartPageDrawable consults
	 * it.
	 */
	boolean hasStartPageCache;
	/**
	 * Set by markSkipped; once true, countDown no longer opens the main menu.
	 */
	boolean skipped;
	Animation fadeAnimation;

	private NetworkUtil networkUtil;
	PreferencesHelper prefsHelper;
	
	private String showTime="0";
	private String resId="1";
	private String imgUrl="";		
	
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	private CountdownThread loadThread;
	
	TextView countdownText;
	FrameLayout adLayout;
	RelativeLayout bottomLayout;
	private LinearLayout clickLayout;
	
	/**
	 * Built with this activity; showStartPage posts code 0 to it and onDestroy removes pending
	 * code 0 messages.
	 */
	Handler handler = new StartPageHandler(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.activity_startpage);
        countdownText = (TextView) findViewById(R.id.startpage_countdown);
        adLayout = (FrameLayout) findViewById(R.id.ad_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.startpage_bottom);
        clickLayout = (LinearLayout) findViewById(R.id.startpage_click_layout);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        adLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        skipped = false;
        hasStartPageCache = false;
        prefsHelper = new PreferencesHelper(this);
        networkUtil = new NetworkUtil();
        preferences=StartPageActivity.this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		preferencesEditor=preferences.edit();
        // Both sizes are reset to "0" in userInfo on every launch; commit writes synchronously
        // before onCreate continues.
        preferencesEditor.putString("screenH","0");
		preferencesEditor.putString("screenW","0");
		preferencesEditor.commit();
		
		// isfirst_login flips from "0" to "1" and is committed, so this block runs only on the
		// first launch recorded in these preferences.
		if (prefsHelper.preferences.getString("isfirst_login", "0").equals("0")) {
			prefsHelper.editor = prefsHelper.preferences.edit();
			prefsHelper.editor.putString("isfirst_login", "1");
			prefsHelper.editor.commit();
			if (!networkUtil.isNetworkAvailable(this)) {
				new AdLoadTask(this).execute("");
			}
		}
                

        // Without network the ad and bottom layouts appear at once instead of waiting for
        // showStartPage.
        if (!networkUtil.isNetworkAvailable(this)) {
        	adLayout.setVisibility(View.VISIBLE);	
        	bottomLayout.setVisibility(View.VISIBLE);
		}
        
        // An empty stored list means nothing is cached, so countdown keeps its default of 3.
        if(!prefsHelper.getStartPageList().equals("")){
        	hasStartPageCache = true;
        	startPageJson = prefsHelper.getStartPageList();
        	parseStartPage();
        }
        
        //initiate startpage thread
		loadThread = new CountdownThread(this);
		// Uncaught exceptions in the countdown thread go to crashHandler.
		loadThread.setUncaughtExceptionHandler(crashHandler);
		loadThread.start();
        
        //click layout listener
        clickLayout.setOnClickListener(new StartPageClickListener(this));
        
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// The background must be a BitmapDrawable or the cast throws; it is detached before
		// recycling so the view never draws a recycled bitmap.
		if (adLayout!=null&&adLayout.getBackground()!=null) {
			BitmapDrawable bmpDraw = (BitmapDrawable) adLayout.getBackground();
			Bitmap bmp = bmpDraw.getBitmap();			
			adLayout.setBackgroundDrawable(null);
			if (bmp!=null) {
				bmp.recycle();
			}
		}
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting the thread and removing queued code 0 messages stops further ticks from
		// reaching this finished activity.
		if (loadThread!=null) 
			loadThread.interrupt();		
		handler.removeMessages(0);
		if (adLayout!=null&&adLayout.getBackground()!=null) {
			BitmapDrawable bmpDraw = (BitmapDrawable) adLayout.getBackground();
			Bitmap bmp = bmpDraw.getBitmap();			
			adLayout.setBackgroundDrawable(null);
			Drawable dra = adLayout.getBackground();
			if (bmp!=null) {
				bmp.recycle();
			}
		}
		System.gc();
	}

	void markSkipped() {
		skipped = true;
	}

	// shows the start page and starts the one-second countdown
	void showStartPage() {
		adLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		countdownText.startAnimation(fadeAnimation);
		handler.sendEmptyMessageDelayed(0, 1000L);
	}

	// opens the main menu once the countdown reaches zero and the page was not skipped
	int countDown() {
		// Decrements before testing, so from 3 the third call returns 0, starts BottomMenuActivity
		// with status "1" and finishes this screen; later calls return negative values and open
		// nothing.
		countdown--;
		if (countdown == 0 && !skipped) {
			Intent intent = new Intent(this, BottomMenuActivity.class);
			intent.putExtra("status", "1");
			startActivity(intent);
			finish();
		}
		return countdown;
	}
    
    /**
     * Only the first array element is used. For example,
     * [{"showtime":"5","resid":"7","imgurl":"…"}] sets countdown to 5. An empty array or a missing
     * key is caught and leaves later fields at their previous values. A non-numeric showtime
     * is caught and leaves countdown at its previous value.
     */
    public final void parseStartPage() {
		try {			
			JSONArray jsonArray = new JSONArray(startPageJson);
			Object object = jsonArray.get(0);
			JSONObject jsonObject = new JSONObject(object.toString());
			showTime = jsonObject.getString("showtime");
			resId = jsonObject.getString("resid");
			imgUrl = jsonObject.getString("imgurl");
			countdown = Integer.parseInt(showTime.trim());
			if (imgUrl!=null&&!imgUrl.equals("")) {
				new AdLoadTask(this).execute(imgUrl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the URL stream, decodes it into a Drawable and closes the stream in finally; an
	 * IOException is logged and null is returned, as it is when decoding yields nothing.
	 */
	final Drawable loadStartPageDrawable(String url) {
		Drawable startDrawable = null;
		try {
			InputStream in = new URL(url).openStream();
			try {
				if (networkUtil.isNetworkAvailable(StartPageActivity.this)
						&& (!networkUtil.isNetworkAvailable(this) || !hasStartPageCache)) {
					startDrawable = Drawable.createFromStream(in, "startpage_bg.png");
				} else {
					startDrawable = Drawable.createFromStream(in, "startpage_bg.png");
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.d("test", e.getMessage());
		}
		if (startDrawable == null) {
			Log.d("test", "null drawable");
			Log.d("test", "not null drawable");
		}
		return startDrawable;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Ends the whole process instead of only finishing this activity.
			System.exit(0);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
}

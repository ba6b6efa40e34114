/*
 * Detail screen for one live resource. onCreate reads the resource id, class code, type, device
 * JSON and like count from the starting Intent. It embeds a Decoder view as wide as the screen,
 * pulls a device token out of the device JSON and starts TimeSyncThread. Other threads and
 * ZZTVDetailHandler fill the JSON string fields. scheduleJson and listJsonB to listJsonG are
 * turned into ProgramItem lists by loadSchedule and loadListB to loadListG. startAudioTrack opens
 * a stereo PCM track and starts AudioPlayThread with playing set. onDestroy clears playing and
 * releases the track. The volume keys step the music stream by one unit, and Back or Home stops
 * the player and finishes.
 */
package com.syrotix.weixiamitv.live;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alrivex.api.Decoder;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.hanahwa.aacdecoder.AacDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZTVDetailActivity extends Activity implements Refreshable {
	TextView optionView1, optionView2, optionView3, optionView4, optionView5, optionView6,
			optionView7;
	private ImageView shareImage;
	public String resId;
	public String liveDevId;
	public String zan;
	public String type;
	public String classCode;
	public String tag;
	public ShareConfig shareInfo;
	public String label;
	public String videoUrl;
	TextView zanText;

	SharedPreferences prefs;
	public String account;
	public String loginStatus;
	public String streamUrl;

	/**
	 * Video view added to container in onCreate. onKeyDown calls its stop before finishing.
	 */
	Decoder player = null;
	public int videoWidth = 704;
	public int videoHeight = 576;
	/**
	 * Filled in onCreate from the display metrics, in pixels.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;

	/** Server time (epoch ms, request "1"), the last raw answer and result of a schedule request, and the device address (1032). */
	public String timestamp, response, result, responseJson, resultStatus, deviceIp;
	/**
	 * JSON array text read by loadSchedule. schedules is only replaced when the parse gets past
	 * the array constructor.
	 */
	public String scheduleJson = "";
	/**
	 * JSON array text for one tab list. The matching load method skips parsing while the string is
	 * empty, so the list keeps its previous value.
	 */
	public String listJsonB = "";
	public String listJsonC = "";
	public String listJsonD = "";
	public String listJsonE = "";
	public String listJsonF = "";
	public String listJsonG = "";

	/**
	 * Each list stays null until its load method first parses non-empty text. Each successful load
	 * replaces it with a new list.
	 */
	public ArrayList<ProgramItem> listB;
	public ArrayList<ProgramItem> listC;
	public ArrayList<ProgramItem> listD;
	public ArrayList<ProgramItem> listE;
	public ArrayList<ProgramItem> listF;
	public ArrayList<ProgramItem> listG;
	public ArrayList<ProgramItem> schedules;

	/**
	 * Scratch reference shared by every load method for the item being built, so the loaders must
	 * not run at the same time.
	 */
	private ProgramItem currentItem;

	List programItems;
	ListView listView;
	public ProgramListAdapter videoInfo;

	private LinearLayout container;
	private ImageView bgImage;

	AudioPlayThread audioThread;

	int port = 554;
	/**
	 * Passed to the AudioTrack as its sample rate in hertz.
	 */
	int sampleRate = 16000;
	private int channels = 2;
	private int bitsPerSample = 16;
	byte[] audioBuffer = null;
	byte[] decodeBuffer = null;
	/**
	 * Set to true just before the playback thread starts, and false in onDestroy.
	 */
	boolean playing = false;
	int bufferSize = 4096;

	AacDecoder aacDecoder = null;

	AudioTrack audioTrack = null;
	/**
	 * Upper bound for the volume-up key in onKeyDown.
	 */
	public static int maxVolume = 100;
	AudioManager audioManager;
	public String liveDevToken;

	/**
	 * sendMessage hands strings to this handler.
	 */
	Handler handler = new ZZTVDetailHandler(this);
	Runnable playerStartRunnable = new PlayerStartRunnable(this);

	/**
	 * Refreshable requires this method. It does nothing on this screen.
	 */
	@Override
	public final void refresh() {
	}

	/**
	 * Formats an epoch-millisecond value with the device's default locale and time zone. The Long
	 * is unboxed, so a null value throws NullPointerException.
	 */
	public static String formatTime(String pattern, Long milliseconds) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = new Date(milliseconds);
		return sdf.format(date);
	}

	/**
	 * Hands the string to the handler with arg1 = 0xD, so it is processed on the handler's looper
	 * rather than on the caller's thread.
	 */
	public final void sendMessage(String customMessage) {

		Message m = Message.obtain();
		m.obj = customMessage;
		m.arg1 = 0xD;
		handler.sendMessage(m);
	}

	// Creates the PCM output track and starts the playback thread once the track is usable.
	static void startAudioTrack(ZZTVDetailActivity activity) {
		// The channel layout and encoding are fixed constants, not the channels and bitsPerSample
		// fields. The buffer is 32000 bytes, and at 16000 Hz, 2 channels and 2 bytes per sample
		// the track plays 64000 bytes a second, so the buffer holds half a second of audio.
		activity.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, activity.sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, 32000,
				AudioTrack.MODE_STREAM);
		if (activity.audioTrack != null
				&& activity.audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
			// Set before the thread starts, so the thread sees true from its first pass.
			activity.playing = true;
			activity.audioThread = new AudioPlayThread(activity);
			if (activity.audioThread != null) {
				activity.audioThread.start();
			}
		} else {
			// An unusable track is dropped. playing and audioThread are left as they were and no
			// thread starts.
			activity.audioTrack = null;
		}
	}

	/**
	 * Starts ShareSDK and opens the one-click share dialog, with shareInfo.shareUrl as the link,
	 * text and comment. shareInfo is created in onCreate, so this must not run before onCreate.
	 */
	static void showShare(ZZTVDetailActivity activity) {
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		share.disableSSOWhenAuthorize();
		share.setTitle("分享");
		share.setTitleUrl(activity.shareInfo.shareUrl);
		share.setText(activity.shareInfo.shareUrl);
		share.setUrl(activity.shareInfo.shareUrl);
		share.setComment(activity.shareInfo.shareUrl);
		share.setSite(activity.getString(R.string.app_name));
		share.setSiteUrl(activity.shareInfo.shareUrl);
		share.show(activity);
	}

	/** 全屏播放: the same device stream in FullScreenActivity. */
	final void toggleFullScreen() {
		// Both extras are null until onCreate has parsed the token and deviceIp has been filled,
		// and the full-screen activity receives whatever they hold then.
		Intent intent = new Intent(this, FullScreenActivity.class);
		intent.putExtra("livedevid", liveDevToken);
		intent.putExtra("serverIp", deviceIp);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake for as long as this window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.zztv_detail_layout);

		shareInfo = new ShareConfig();

		audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);

		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Missing preferences read as "".
		account = prefs.getString("account", "");
		loginStatus = prefs.getString("loginStatus", "");

		// The views map in reverse order: optionView1 is optionChoiceg and optionView7 is
		// optionChoicea.
		optionView1 = (TextView) findViewById(R.id.optionChoiceg);
		optionView2 = (TextView) findViewById(R.id.optionChoicef);
		optionView3 = (TextView) findViewById(R.id.optionChoicee);
		optionView4 = (TextView) findViewById(R.id.optionChoiced);
		optionView5 = (TextView) findViewById(R.id.optionChoicec);
		optionView6 = (TextView) findViewById(R.id.optionChoiceb);
		optionView7 = (TextView) findViewById(R.id.optionChoicea);
		listView = (ListView) findViewById(R.id.videoInfolist);

		container = (LinearLayout) this.findViewById(R.id.video_detail_container);
		bgImage = (ImageView) this.findViewById(R.id.iv_ic_bg);
		shareImage = (ImageView) this.findViewById(R.id.iv_share);
		zanText = (TextView) this.findViewById(R.id.zianno_tv);
		programItems = new ArrayList();

		// Each clickable view gets its own TabClickListener bound to this activity.
		optionView1.setOnClickListener(new TabClickListener(this));
		optionView2.setOnClickListener(new TabClickListener(this));
		optionView3.setOnClickListener(new TabClickListener(this));
		optionView4.setOnClickListener(new TabClickListener(this));
		optionView5.setOnClickListener(new TabClickListener(this));
		optionView6.setOnClickListener(new TabClickListener(this));
		optionView7.setOnClickListener(new TabClickListener(this));
		bgImage.setOnClickListener(new TabClickListener(this));
		shareImage.setOnClickListener(new TabClickListener(this));
		zanText.setOnClickListener(new TabClickListener(this));

		// optionChoicea starts highlighted in gold (255, 215, 0).
		optionView7.setTextColor(Color.rgb(255, 215, 0));
		Intent intent = getIntent();
		resId = intent.getStringExtra("resid");
		classCode = intent.getStringExtra("classcode");
		type = intent.getStringExtra("type");
		liveDevId = intent.getStringExtra("livedevid");
		zan = intent.getStringExtra("zan");

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		player = new Decoder(this);
		// The height is two thirds of the width, so a 1080-pixel-wide screen gets a 1080 x 720
		// player.
		player.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenWidth * 2 / 3));

		container.addView(player);

		try {
			// The livedevid extra is JSON text. If it fails to parse or lacks the key, the error
			// is printed and liveDevToken stays null.
			JSONObject liveDevJson = new JSONObject(liveDevId);
			liveDevToken = liveDevJson.getString("1D1FUTURA");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// Started only after the views, the player and liveDevToken are set up.
		new TimeSyncThread(this).start();
		zanText.setText(zan);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) { // 监控/拦截/屏蔽返回键
			// Back and Home act only on ACTION_DOWN. The player is stopped before the activity
			// finishes.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				player.stop();
				finish();
			}
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			// Steps down by one unit with a floor of 0: at volume 0 the key sets 0 again.
			int nowVolume = getVolume() - 1;
			if (nowVolume <= 0) {
				nowVolume = 0;
			}
			setVolume(nowVolume);
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			// Steps up by one unit, capped at maxVolume.
			int nowVolume = getVolume() + 1;
			if (nowVolume >= maxVolume) {
				nowVolume = maxVolume;
			}
			setVolume(nowVolume);
		}
		// Back, Home and the volume keys are consumed; other keys get the system's default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private void setVolume(int volume) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
	}

	@Override
	protected void onDestroy() {
		playing = false;
		// Clears playing before releasing. A track exists only if startAudioTrack succeeded.
		if (audioTrack != null) {
			audioTrack.release();
		}
		super.onDestroy();
	}

	static {
		// Loads libAPI.so once, when the class is first initialized. If the library is absent, an
		// UnsatisfiedLinkError stops the class from loading.
		System.loadLibrary("API");
	}

	/**
	 * Builds one ProgramItem per array element, with "daytime" as title and "name" as series. A
	 * missing key throws part-way, so schedules keeps the items added before it.
	 */
	public final void loadSchedule() {
		try {
			JSONArray info = new JSONArray(scheduleJson);
			schedules = new ArrayList();

			for (int i = 0; i < info.length(); i++) {
				JSONObject video = info.getJSONObject(i);
				currentItem = new ProgramItem();
				currentItem.setTitle(video.getString("daytime"));
				currentItem.setSeries(video.getString("name"));
				schedules.add(currentItem);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Like loadSchedule, but each item also gets "resurl" as its URL and "zan" as its remark. An
	 * empty listJsonB is skipped and listB is left unchanged.
	 */
	public final void loadListB() {
		try {
			if(!listJsonB.equals("")){
			JSONArray info = new JSONArray(listJsonB);
			listB = new ArrayList();

			for (int i = 0; i < info.length(); i++) {
				JSONObject video = info.getJSONObject(i);
				currentItem = new ProgramItem();
				currentItem.setTitle(video.getString("daytime"));
				currentItem.setSeries(video.getString("name"));
				currentItem.setUrl(video.getString("resurl"));
				currentItem.setRemark(video.getString("zan"));
				listB.add(currentItem);

			}}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Same as loadListB, reading listJsonC into listC.
	 */
	public final void loadListC() {
		try {
			if(!listJsonC.equals("")){
				JSONArray info = new JSONArray(listJsonC);
				listC = new ArrayList();
				
				for (int i = 0; i < info.length(); i++) {
					JSONObject video = info.getJSONObject(i);
					currentItem = new ProgramItem();
					currentItem.setTitle(video.getString("daytime"));
					currentItem.setSeries(video.getString("name"));
					currentItem.setUrl(video.getString("resurl"));
					currentItem.setRemark(video.getString("zan"));
					listC.add(currentItem);
					
				}}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same as loadListB, reading listJsonD into listD.
	 */
	public final void loadListD() {
		try {
			if(!listJsonD.equals("")){
				JSONArray info = new JSONArray(listJsonD);
				listD = new ArrayList();
				
				for (int i = 0; i < info.length(); i++) {
					JSONObject video = info.getJSONObject(i);
					currentItem = new ProgramItem();
					currentItem.setTitle(video.getString("daytime"));
					currentItem.setSeries(video.getString("name"));
					currentItem.setUrl(video.getString("resurl"));
					currentItem.setRemark(video.getString("zan"));
					listD.add(currentItem);
					
				}}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same as loadListB, reading listJsonE into listE.
	 */
	public final void loadListE() {
		try {
			if(!listJsonE.equals("")){
				JSONArray info = new JSONArray(listJsonE);
				listE = new ArrayList();
				
				for (int i = 0; i < info.length(); i++) {
					JSONObject video = info.getJSONObject(i);
					currentItem = new ProgramItem();
					currentItem.setTitle(video.getString("daytime"));
					currentItem.setSeries(video.getString("name"));
					currentItem.setUrl(video.getString("resurl"));
					currentItem.setRemark(video.getString("zan"));
					listE.add(currentItem);
					
				}}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same as loadListB, reading listJsonF into listF.
	 */
	public final void loadListF() {
		try {
			if(!listJsonF.equals("")){
				JSONArray info = new JSONArray(listJsonF);
				listF = new ArrayList();
				
				for (int i = 0; i < info.length(); i++) {
					JSONObject video = info.getJSONObject(i);
					currentItem = new ProgramItem();
					currentItem.setTitle(video.getString("daytime"));
					currentItem.setSeries(video.getString("name"));
					currentItem.setUrl(video.getString("resurl"));
					currentItem.setRemark(video.getString("zan"));
					listF.add(currentItem);
					
				}}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same as loadListB, reading listJsonG into listG. A malformed element stops the loop and
	 * leaves the items built so far.
	 */
	public final void loadListG() {
		try {
			if(!listJsonG.equals("")){
				JSONArray info = new JSONArray(listJsonG);
				listG = new ArrayList();
				
				for (int i = 0; i < info.length(); i++) {
					JSONObject video = info.getJSONObject(i);
					currentItem = new ProgramItem();
					currentItem.setTitle(video.getString("daytime"));
					currentItem.setSeries(video.getString("name"));
					currentItem.setUrl(video.getString("resurl"));
					currentItem.setRemark(video.getString("zan"));
					listG.add(currentItem);
					
				}}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}

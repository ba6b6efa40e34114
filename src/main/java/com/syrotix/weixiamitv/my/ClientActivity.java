/*
 * Plays a live video stream. onCreate reads the resource id, the class code and a JSON object of
 * four stream tokens from the Intent. It then puts a native Decoder view, sized to the full
 * screen, into the container and starts a PrimaryDmipThread around this activity. postMessage
 * wraps a text and a code into a Message for the ClientHandler, so callers can reach the thread
 * that built the activity. Sound comes from an AudioPlayThread fed into an AudioTrack;
 * audioRunning is the shared flag that toggleAudio and onDestroy lower to stop it.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alrivex.api.Decoder;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.live.ShareConfig;
import com.hanahwa.aacdecoder.AacDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频的Activity
 * 
 */
public class ClientActivity extends Activity {
	/** 视频的容器 */
	private LinearLayout videoContainer;
	/** 状态的 */
	TextView statusText;
	/** 标题 */
	TextView shareTitleText;
	TextView shareNameText;
	TextView shareTimeText;
	/** 分享的标示 */
	TextView shareLabelText;
	/** 分享的按钮 */
	private ImageView shareButton;
	/** 全屏按钮 */
	private ImageView fullscreenButton;
	/** 截屏按钮 */
	private ImageView snapshotButton;

	/* The VIDEO DECODER */
	Decoder decoder = null;

	/* Variables */
	boolean stopped = false;

	public String streamAddress;
	public String streamPort;
	public String streamKey;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public String pendingUrl = null;
	public String deviceName;

	public int videoWidthSmall = 554;
	public int videoWidthMedium = 704;
	public int videoHeightMedium = 576;

	// AUDIO
	int sampleRate = 16000;
	private int channelCount = 2;
	private int bitsPerSample = 16;
	byte audioBuffer[] = null;
	byte frameBuffer[] = null;
	boolean audioRunning = false;
	int audioBufferSize = 4096;

	/* AAC DECODER */
	AacDecoder aacDecoder = null;
	/* AUDIO TRACK */
	AudioTrack audioTrack = null;
	AudioPlayThread audioThread;

	/**
	 * Created during construction, so it is bound to the main thread's looper and handles its
	 * messages there.
	 */
	Handler handler = new ClientHandler(this);

	Runnable hideTask = new ClientPrimaryStarter(this);
	Runnable statusTask = new ClientSecondaryStarter(this);
	Runnable refreshTask = new ClientTertiaryStarter(this);
	Runnable progressTask = new StreamStarter(this);

	/** 获取分享的数据 */
	public ShareConfig liveInfo;

	public String resourceId;
	public String classCode;
	public String liveDeviceId;
	public String liveToken1,liveToken2,liveToken3,liveToken4;

	static {
		// Runs once when the class loads, before any Decoder is created, so the native library
		// named API is in place for it.
		System.loadLibrary("API");
	}// Load the library

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = this.getWindow();
		// Keeps the display on for as long as this window shows the stream.
		win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.personal_my_client_activity);
		liveInfo = new ShareConfig();
		// 接收值
		Intent intent = getIntent();
		resourceId = intent.getStringExtra("resid");
		classCode = intent.getStringExtra("classcode");
		
		liveDeviceId = intent.getStringExtra("livedevid");
		try {
			// livedevid must hold JSON object text; a missing key or malformed text throws
			// JSONException, which is only printed, leaving the tokens not yet read null.
			JSONObject json = new JSONObject(liveDeviceId);
			liveToken1 = json.getString("1D1FUTURA");
			liveToken2 = json.getString("2D1FUTURA");
			liveToken3 = json.getString("3D1FUTURA");
			liveToken4 = json.getString("4D1FUTURA");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		videoContainer = (LinearLayout) this.findViewById(R.id.video_container);
		statusText = (TextView) this.findViewById(R.id.status_text);
		shareTitleText = (TextView) this.findViewById(R.id.video_title);
		shareNameText = (TextView) this.findViewById(R.id.video_share_name);
		shareTimeText = (TextView) this.findViewById(R.id.video_share_time);
		shareButton = (ImageView) this.findViewById(R.id.video_review_share_btn);
		snapshotButton = (ImageView) this.findViewById(R.id.video_review_snapshot_btn);
		shareLabelText = (TextView) this.findViewById(R.id.video_review_share_txt);

		fullscreenButton = (ImageView) this.findViewById(R.id.video_fullscreen_btn);
		// -256 is the ARGB int 0xFFFFFF00, the value of Color.YELLOW.
		statusText.setTextColor(-256);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// 初始化视频
		decoder = new Decoder(this);
		// The decoder view takes the full display size in pixels, as measured just above.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
		decoder.setLayoutParams(layoutParams);
		videoContainer.addView(decoder);
		(new PrimaryDmipThread(this)).start();
		
		// Every tappable view gets its own ClientButtonListener instance built around this
		// activity.
		videoContainer.setOnClickListener(new ClientButtonListener(this));
		statusText.setOnClickListener(new ClientButtonListener(this));
		shareTitleText.setOnClickListener(new ClientButtonListener(this));
		shareNameText.setOnClickListener(new ClientButtonListener(this));
		shareTimeText.setOnClickListener(new ClientButtonListener(this));
		shareButton.setOnClickListener(new ClientButtonListener(this));
		fullscreenButton.setOnClickListener(new ClientButtonListener(this));
		snapshotButton.setOnClickListener(new ClientButtonListener(this));
		findViewById(R.id.button_back2).setOnClickListener(new ClientButtonListener(this));
		findViewById(R.id.button_mute).setOnClickListener(new ClientButtonListener(this));

	}

	public final void postMessage(String content, int what) {
		// Message.obtain reuses a pooled Message; obj carries the text and what carries the code
		// for the handler.
		Message msg = Message.obtain();
		msg.obj = content;
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Only the down event of Back or Home is taken here; it stops the native decoder before
		// finish so decoding ends with the screen.
		if (((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
				&& (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			decoder.stop();
			finish();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onDestroy() {
		// Ends the play thread so no sound keeps running after the screen is gone.
		audioRunning = false;
		super.onDestroy();
	}

	/** 弹出一键分享, 内容为直播的分享地址 */
	static void showShare(ClientActivity activity) {
		// Every text and link in the share sheet is liveInfo.shareUrl, and only the site name
		// comes from app_name, so shareUrl must be set before sharing gives a useful sheet.
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		share.disableSSOWhenAuthorize();
		share.setTitle("分享");
		share.setTitleUrl(activity.liveInfo.shareUrl);
		share.setText(activity.liveInfo.shareUrl);
		share.setUrl(activity.liveInfo.shareUrl);
		share.setComment(activity.liveInfo.shareUrl);
		share.setSite(activity.getString(R.string.app_name));
		share.setSiteUrl(activity.liveInfo.shareUrl);
		share.show(activity);
	}

	/** 静音: ends the play thread (silence), or starts the sound again once the stream is open. */
	final void toggleAudio() {
		if (audioRunning) {
			audioRunning = false;
		} else if (aacDecoder != null) {
			startAudioPlayback(this);
		}
	}

	/** 创建音频输出并启动播放线程 */
	static void startAudioPlayback(ClientActivity activity) {
		// The arguments are STREAM_MUSIC (3), stereo channel config (3), 16-bit PCM (2), a
		// 32000-byte buffer and MODE_STREAM (1). At 16000 Hz, 2 channels and 2 bytes a sample,
		// that is 64000 bytes a second, so the buffer holds half a second.
		activity.audioTrack = new AudioTrack(3, activity.sampleRate, 3, 2, 32000, 1);
		// State 0 is STATE_UNINITIALIZED, which a track gets when the device rejects these
		// parameters; the else branch then drops it.
		if (activity.audioTrack != null && activity.audioTrack.getState() != 0) {
			// Raised before the thread starts; toggleAudio and onDestroy lower it to end playback.
			activity.audioRunning = true;
			activity.audioThread = new AudioPlayThread(activity);
			if (activity.audioThread != null) {
				activity.audioThread.start();
			}
		} else {
			Log.i("Client", "create AudioTrack false!");
			activity.audioTrack = null;
		}
	}
}

/*
 * Hosts a Vitamio video player together with an overlay of play, pause, stop, seek and close
 * controls, and keeps that overlay in step with playback. The controller layout is inflated in
 * onFinishInflate and added as a child, and every listener is wired there, so no other method can
 * run usefully before inflation. Once the player is prepared, the duration is shown and a timer
 * task polls progress once a second. That timer lives only while the view is attached. Taps on the
 * root toggle the top and bottom panels with slide animations. Horizontal drags collect a pending
 * seek that is applied on release.
 */
package com.syrotix.weixiamitv.vedio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.Refreshable;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnErrorListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

import java.util.Timer;
import java.util.TimerTask;

public class AllVideoView extends FrameLayout implements Animator.AnimatorListener,
		View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
		OnErrorListener, OnPreparedListener {
	Context context;
	public UseVideoView videoView;
	private LinearLayout playButtonLayout;
	private LinearLayout loadingPanel;
	private LinearLayout bottomControls;
	private LinearLayout topPanel;
	private ImageView playPauseButton;
	public ImageView stopButton;
	ImageView playIcon;
	private TextView currentTimeText;
	private TextView totalTimeText;
	private TextView titleText;
	TextView loadingText;
	SeekBar seekBar;
	private ImageView closeButton;
	private FrameLayout rootLayout;
	private Animation fadeAnimation;
	/**
	 * Cancelled and set to null on detach, because a cancelled Timer cannot schedule again;
	 * onPrepared and onAttachedToWindow create a new one when it is null.
	 */
	private Timer timer = new Timer();
	private final int msPerSecond = 1000;
	private int durationMs;
	/**
	 * Milliseconds moved per qualifying drag step in onTouch, so each step shifts playback by one
	 * second.
	 */
	private int seekStep = msPerSecond;
	private float touchStartX;
	private int seekPosition;
	/**
	 * -1 means no drag seek is waiting; any other value is a millisecond position to apply on
	 * ACTION_UP.
	 */
	private int pendingSeek = -1;
	/**
	 * Counts finished animations, not clicks: each root tap starts two animations, and both end
	 * callbacks raise this by one, so it advances by 2 per tap and "% 4 == 0" alternates between
	 * show and hide.
	 */
	private int topToggleCount = 0;//顶部动画次数
	private int bottomToggleCount = 0;//底部动画次数
	private boolean topAnimating = false; // 顶部是否动画
	private boolean bottomAnimating = false; // 底部是否动画

	boolean loading;
	boolean stopped;
	private boolean paused = false;
	private int idleCount = 0;
	private String durationText;
	private String videoPath = "";
	private String remotePath = "";
	private boolean useLocalSource;
	private boolean sourceSwitched;
	private boolean landscape;
	private Refreshable controller;
	int durationSeconds = 3;

	final Handler uiHandler = new Handler();
	private TimerTask progressTask = new ProgressPollTask(this);
	Handler controlHandler = new ProgressHandler(this);
	Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Splits milliseconds into {minutes, seconds} using integer division, e.g. 125400 ms gives 125
	 * s and {2, 5}, shown as "02:05"; minutes are not capped at 60, so 3725000 gives {62, 5}.
	 */
	static private int[] splitTime(int milli) {
		int seconds = milli / 1000;
		return new int[] { seconds / 60, seconds % 60 };
	}

	public AllVideoView(Context context) {
		this(context, null);
		idleCount = 0;
		sourceSwitched = false;
		landscape = false;
		stopped = false;
	}

	public AllVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		idleCount = 0;
		sourceSwitched = false;
		landscape = false;
		stopped = false;
	}

	/**
	 * Keeps the context for inflating the controller layout in onFinishInflate and for the
	 * Activity casts in onClick.
	 */
	public AllVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		idleCount = 0;
		sourceSwitched = false;
		landscape = false;
		stopped = false;
	}

	public final void setController(Refreshable controller) {
		this.controller = controller;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The controls come from a separate layout added as a child at the end of this method, so
		// each field below is looked up in that inflated tree and not in this view.
		View videoController = LayoutInflater.from(this.context).inflate(
				R.layout.videoview_controller, null);
		this.rootLayout = (FrameLayout) videoController
				.findViewById(R.id.root_layout);
		this.videoView = (UseVideoView) videoController
				.findViewById(R.id.videoview);
		this.playButtonLayout = (LinearLayout) videoController
				.findViewById(R.id.playButtonLayout);
		this.topPanel = (LinearLayout) videoController
				.findViewById(R.id.topPanel);
		this.currentTimeText = (TextView) videoController
				.findViewById(R.id.currentTimeText);
		this.totalTimeText = (TextView) videoController
				.findViewById(R.id.totalTimeText);
		this.seekBar = (SeekBar) videoController
				.findViewById(R.id.playerSeekBar);
		this.playIcon = (ImageView) videoController.findViewById(R.id.playIcon);
		this.playPauseButton = (ImageView) videoController
				.findViewById(R.id.playPauseButton);
		this.closeButton = (ImageView) videoController
				.findViewById(R.id.closeButton);
		this.bottomControls = (LinearLayout) videoController
				.findViewById(R.id.bottomControlBar);
		this.loadingPanel = (LinearLayout) videoController
				.findViewById(R.id.loadingPanel);
		this.loadingText = (TextView) videoController
				.findViewById(R.id.loadingText);
		this.fadeAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.alpha);
		
		this.loadingPanel.setVisibility(View.GONE);
		this.closeButton.setOnClickListener(this);
		titleText = (TextView) videoController.findViewById(R.id.titleText);
		stopButton = (ImageView) videoController.findViewById(R.id.stopButton);
		
		this.stopButton.setOnClickListener(this);
		this.playButtonLayout.setOnClickListener(this);
		this.seekBar.setOnSeekBarChangeListener(this);
		this.playButtonLayout.setOnClickListener(this);
		this.videoView.setOnPreparedListener(this);
		this.videoView
				.setOnCompletionListener(new AllVideoCompletionListener(this));
		this.playIcon.setOnClickListener(this);
		this.videoView.setOnErrorListener(this);
		
		this.rootLayout.setOnTouchListener(this);
		this.rootLayout.setOnClickListener(this);
		// Starts in the loading state, so a drag seek is not applied on ACTION_UP until
		// setLoading(false) is called.
		this.loading = true;
		this.useLocalSource = true;
		addView(videoController);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		/** 设置影片总时间 */
		this.durationMs = (int) this.videoView.getDuration();
		final int[] timeNow = splitTime(this.durationMs);
		this.totalTimeText.setText(String.format("%02d:%02d", timeNow[0],
				timeNow[1]));
		this.durationText = String.format("%02d:%02d", timeNow[0], timeNow[1]);
		this.durationSeconds = this.durationMs / 1000;
		/** 设置loading动画 */
		loadingText.startAnimation(fadeAnimation);
		// Sends message 0 to the countdown handler one second after preparation.
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
		this.seekBar.setMax(this.durationMs);
		mediaPlayer.start();
		this.playButtonLayout.setEnabled(true);
		this.seekBar.setEnabled(true);
		this.playPauseButton.setImageResource(R.drawable.ic_pause);

		// Cancels any earlier poll task before scheduling a new one, so repeated preparations
		// leave only one task updating progress.
		if (progressTask != null)
			progressTask.cancel();
		progressTask = new ProgressPollTask(this);
		if (timer == null)
			timer = new Timer();
		timer.schedule(progressTask, 0, msPerSecond);
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		// Returning false means this view does not report the error as handled.
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		boolean consumed = false;
		// ACTION_DOWN records a drag start, ACTION_MOVE steps a pending seek position, and
		// ACTION_UP applies it; DOWN and MOVE act only while the video is playing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (this.videoView.isPlaying()) {
				this.touchStartX = event.getRawX();
				Log.d("FilmDetailActivity", "downX" + this.touchStartX);
				this.seekPosition = (int) this.videoView.getCurrentPosition();
			}
			break;
		}
			// 滑动功能
		case MotionEvent.ACTION_MOVE: {
			if (this.videoView.isPlaying()) {
				final float deltaX = event.getRawX() - this.touchStartX;
				// Every move of more than one pixel counts as a single step, whatever its size,
				// and the start X is reset so the next step is measured from here; e.g. from 5000
				// ms a rightward move gives 6000 ms, clamped at durationMs.
				if (Math.abs(deltaX) > 1) {
					this.touchStartX = event.getRawX();
					Log.d("FilmDetailActivity", "deltaX" + deltaX);
					if (deltaX > 1) {
						this.seekPosition += this.seekStep;
						if (this.seekPosition > this.durationMs) {
							this.seekPosition = this.durationMs;
						}
						this.pendingSeek = this.seekPosition;
						splitTime(this.seekPosition);
					} else if (deltaX < -1) {
						this.seekPosition -= this.seekStep;
						if (this.seekPosition < 0) {
							this.seekPosition = 0;
						}
						this.pendingSeek = this.seekPosition;
						splitTime(this.seekPosition);
					}
				}

			}

			break;
		}
		case MotionEvent.ACTION_UP: {
			if (this.pendingSeek != -1) {
				if (!loading) {
					this.videoView.seekTo(pendingSeek);
					pendingSeek = -1;
					// Returning true consumes the gesture, so the root click listener does not
					// fire and the panels stay put; this happens only while the toggle count is a
					// multiple of 4.
					consumed = this.topToggleCount % 4 == 0;
				}
			}
			break;
		}
		}
		return consumed;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.closeButton:
			((Activity)this.context).finish();
			break;
		case R.id.root_layout:
			float topY = this.topPanel.getY();
			// Both branches require no top animation to be running, so taps during a slide are
			// ignored for this panel.
			if (!topAnimating && topToggleCount % 4 == 0) {
				//进入时
				topAnimating = true;
				if(!loading){
					playIcon.setVisibility(View.GONE);
				}
				// Slides the top panel down by its own height to show it; the exit branch moves it
				// back up by the same height plus 0.3 px.
				ObjectAnimator animation = ObjectAnimator.ofFloat(topPanel, "y",
						topY, topY + topPanel.getHeight());
				animation.setDuration(200);
				animation.start();
				// The listener is needed so onAnimationEnd clears the animating flags and advances
				// the toggle counts.
				animation.addListener(this);
			} else if (!topAnimating && topToggleCount % 4 != 0) {
				//退出时
				topAnimating = true;
				if(!loading){
					playIcon.setVisibility(View.VISIBLE);
				}
				ObjectAnimator animation = ObjectAnimator.ofFloat(topPanel, "y",
						topY, topY - topPanel.getHeight() - 0.3f);
				animation.setDuration(200);
				animation.start();
				animation.addListener(this);
			}

			float bottomY = this.bottomControls.getY();
			if (!bottomAnimating && bottomToggleCount % 4 == 0) {
				//进入时
				bottomAnimating = true;
				
				// The bottom bar moves opposite to the top panel: up by its height to show it and
				// down again to hide it.
				ObjectAnimator animation = ObjectAnimator.ofFloat(
						bottomControls, "y", bottomY, bottomY
								- bottomControls.getHeight());
				animation.setDuration(200);
				animation.start();
				animation.addListener(this);
			} else if (!bottomAnimating && bottomToggleCount % 4 != 0) {
				//退出时
				bottomAnimating = true;
				ObjectAnimator animation = ObjectAnimator.ofFloat(
						bottomControls, "y", bottomY, bottomY
								+ bottomControls.getHeight());
				animation.setDuration(200);
				animation.start();
				animation.addListener(this);
			}
			break;

		case R.id.stopButton://按下停止,恢复视频原始状态
			videoView.stopPlayback();
			// Marks the stop so the next play-icon tap reloads videoPath before starting.
			stopped = true;
			playIcon.setImageResource(R.drawable.ic_play);
			videoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_moving_revert));
			videoView.seekTo(0);
			seekBar.setProgress(0);
			playIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.playIcon:
			paused = false;
			// The first tap loads a source, remote with the loading overlay or local without it,
			// and sets sourceSwitched; later taps only pause, resume, or reload after a stop.
			if (!sourceSwitched && !useLocalSource) {
				setLoading(true);
				// controller must have been set through setController before the first play-icon
				// tap.
				controller.refresh();
				this.seekBar.setEnabled(false);
				this.videoView.setVideoURI(Uri.parse(remotePath));
				sourceSwitched = true;
				this.videoView.start();
				playIcon.setImageResource(R.drawable.ic_pause);
				videoView.setBackgroundResource(0);
			} else if (!sourceSwitched && useLocalSource) {
				setLoading(false);
				controller.refresh();
				this.seekBar.setEnabled(false);
				this.videoView.setVideoURI(Uri.parse(videoPath));
				sourceSwitched = true;
				this.videoView.start();
				playIcon.setImageResource(R.drawable.ic_pause);
				videoView.setBackgroundResource(0);
			} else {
				if (this.videoView.isPlaying()) {
					this.videoView.pause();
					playIcon.setImageResource(R.drawable.ic_play);
					paused = true;
					playIcon.setVisibility(View.VISIBLE);
				} else {
					if(stopped){
						 videoView.setVideoURI(Uri.parse(videoPath));
						 videoView.setBackgroundResource(0);
						 stopped =false;
					}
					this.videoView.start();
					playIcon.setImageResource(R.drawable.ic_pause);
					paused = false;
				}
			}
			break;	
		case R.id.playButtonLayout:
		
			idleCount = 0;
			// paused is set to true on both branches here, including when playback resumes.
			paused = true;
			if (this.videoView.isPlaying()) {
				this.videoView.pause();
				playPauseButton.setImageResource(R.drawable.ic_play);
				playIcon.setVisibility(View.VISIBLE);
			} else { // play it
				this.videoView.start();
				playPauseButton.setImageResource(R.drawable.ic_pause);
				playIcon.setVisibility(View.INVISIBLE);
			}

			break;
		case R.id.bottombar_orientation_iv_layout:
		case R.id.bottombar_orientation_iv: {
			// 横竖屏切换
			int orientation = getResources().getConfiguration().orientation;
			// Switching to landscape also stretches this view to match its parent in both
			// dimensions; switching back only requests portrait.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				((Activity) this.context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				landscape = true;
				videoView.requestLayout();
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) this.context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		}
		}
	}

	public final void stopPlayback() {
		videoView.stopPlayback();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts polling after a detach only when a duration is known, i.e. the player was
		// prepared before.
		if (timer == null && durationMs > 0) {
			timer = new Timer();
			progressTask = new ProgressPollTask(this);
			timer.schedule(progressTask, 0, msPerSecond);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (progressTask != null)
			progressTask.cancel();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onAnimationCancel(Animator arg0) {

	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		// The first end callback clears both flags, and each callback increments both counts, so
		// one tap with two animations adds 2 to each count.
		topAnimating = false;
		bottomAnimating = false;
		topToggleCount++;
		bottomToggleCount++;
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationStart(Animator arg0) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int[] time = splitTime(progress);
		// Progress is in milliseconds, so the current time label follows both polling updates and
		// user drags.
		currentTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Playback pauses while the thumb is dragged and resumes in onStopTrackingTouch.
		this.videoView.pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The seek bar progress is already in milliseconds, so it is passed to seekTo unchanged.
		this.videoView.seekTo(this.seekBar.getProgress());
		this.videoView.start();
		this.playIcon.setVisibility(View.INVISIBLE);
		this.playPauseButton.setImageResource(R.drawable.ic_pause);
	}

	public final void setLoading(Boolean isLoading) {
		this.loading = isLoading;
		// The loading branch hides the top panel and play icon but leaves the bottom controls as
		// they were; the other branch shows all three.
		if (isLoading) {
			topPanel.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			loadingPanel.setVisibility(View.VISIBLE);
		} else {
			bottomControls.setVisibility(View.VISIBLE);
			topPanel.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
			loadingPanel.setVisibility(View.GONE);
		}
	}

	public final void replay() {
		// Rewinds, then reloads the local path and starts it again, hiding any placeholder
		// background.
		videoView.seekTo(0l);
		seekBar.setProgress(0);
		playPauseButton.setImageResource(R.drawable.ic_play);
		playIcon.setVisibility(View.VISIBLE);
		videoView.setVideoURI(Uri.parse(this.videoPath));
		videoView.start();
		videoView.setBackgroundResource(0);
	}

	public final void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public final void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}
}

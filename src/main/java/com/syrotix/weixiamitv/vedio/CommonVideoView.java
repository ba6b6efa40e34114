/*
 * Plays video inside a FrameLayout that inflates its own tree: the player, a title bar, a bottom
 * control bar, a play overlay and a countdown label. The first tap on the overlay picks the
 * source, streaming videoUrl after setVideoUrl or otherwise loading videoPath; later taps pause
 * and resume. onPrepared starts playback, fills the duration label and schedules a
 * PlaybackTimerTask on a Timer; that task posts to PlaybackProgressHandler each second so the seek
 * bar follows the player. CompletionListener, CheckBoxListener and the handlers read and write the
 * package-private fields here. The timer exists only while the view is attached.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.Loadable;
import com.syrotix.weixiamitv.main.adapter.Refreshable;

import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view is its own listener for clicks, touches, the seek bar, bar animations, errors and
 * prepare, so onClick has to dispatch on the view id.
 */
public class CommonVideoView extends FrameLayout implements Animator.AnimatorListener, View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private static final String TAG = "FilmDetailActivity";
    /**
     * Poll period in milliseconds, copied into tickInterval and used as the Timer period.
     */
    private static final int CONTROL_HANDLER_DELAY = 1000;
    /**
     * Message codes handled by PlaybackProgressHandler: 1000 copies the player position into the
     * seek bar, and 1001 hides the play overlay.
     */
    static final int CONTROL_MSG_END_CONTROL_PANEL = 1001;
    static final int CONTROL_MSG_POLL_CURRENTPOS = 1000;
    static final int COUNT_DOWN_HANDLER_DELAY = 1000;
    /**
     * The what code VideoCountdownHandler counts on; it is reposted every COUNT_DOWN_HANDLER_DELAY
     * ms.
     */
    static final int COUNT_DOWN_MSG = 0;
    private final int tickInterval = CONTROL_HANDLER_DELAY;
    final Handler defaultHandler = new DefaultMessageHandler(this);
    /**
     * Touch-down x position and player position, recorded only when the player is playing at
     * ACTION_DOWN.
     */
    private float downX;
    private int downPosition;
    private TextView durationText;
    private TextView currentTimeText;
    private ImageView backButton;
    public FrameLayout container;
    Handler countdownHandler = new VideoCountdownHandler(this);
    TextView countdownText;
    /**
     * Holds 3 until onPrepared replaces it with the video's length in whole seconds.
     */
    int countdownSeconds = 3;
    /**
     * One Timer thread serves this view while it is attached. onPrepared swaps the tasks that run
     * on it.
     */
    private Timer progressTimer = new Timer();
    public UseVideoView videoView;
    private ImageView stopButton;
    /**
     * Set to true after inflation. In local mode the control bar and overlay are hidden, the
     * placeholder is shown, and CompletionListener restarts the video instead of stopping it.
     */
    public boolean localMode;
    ImageView playOverlay;
    public boolean checked;
    CheckBox toggleCheckBox;
    private LinearLayout playLayout;
    private ImageView playPauseIcon;
    private LinearLayout orientationLayout;
    private WindowManager windowManager;
    private boolean pathLoaded; //true 将会加载本地路径videoPath
    /**
     * Becomes true once an overlay tap has handed the player a URI; from then on, taps only pause,
     * resume or reload.
     */
    private boolean sourceSet;
    private boolean fullScreen;
    private ArrayList videoList;
    private String videoPath = "";
    /**
     * Video length in ms, also used as the seek bar max, so seek bar progress values are
     * milliseconds.
     */
    private int durationMs;
    private Loadable playerCallback;
    private Refreshable listener;
    private String formattedDuration; //"00:30"
    private ImageView orientationButton;
    /**
     * Set by loadVideo, the stop button and CompletionListener; the next overlay tap calls
     * setVideoPath(videoPath) before start and then clears it.
     */
    boolean needsReload;
    private View rootView;
    /**
     * Besides marking that playback is ready, this gates the timer restart in onAttachedToWindow.
     */
    public boolean isPrepared = false;
    private String videoUrl = "";
    private int playCount = 0;
    public boolean isPlaying;
    private ProgressBar loadingBar;
    private int updateInterval = CONTROL_HANDLER_DELAY;
    private LinearLayout seekHintLayout;
    private ImageView fullScreenButton;
    private TextView hintText;
    private LinearLayout controlBar;
    /**
     * -1 means no seek is waiting to be applied on ACTION_UP.
     */
    private int pendingSeekPosition = -1;
    /**
     * onClick hides the bar when this count is a multiple of 4 and shows it otherwise;
     * onAnimationEnd advances it.
     */
    private int controlToggleCount = 0;
    private int titleToggleCount = 0;
    /**
     * Stays true while a bar slide runs, so taps during the 200 ms animation are ignored;
     * onAnimationEnd clears it.
     */
    private boolean controlAnimating = false;
    private boolean titleAnimating = false;
    private LinearLayout bottomBar;
    public boolean isPaused = false;
    private TextView subtitleText;
    private Animation fadeAnimation;
    private LinearLayout titleBar;
    private LinearLayout placeholderLayout;
    SeekBar seekBar;
    Context context;
    private AbsoluteLayout absoluteLayout = null;
    private TimerTask progressTask = new PlaybackTimerTask(this);
    /**
     * Handlers created in field initializers bind to the looper of the thread that builds the
     * view, so messages posted from the Timer thread are handled there.
     */
    Handler progressHandler = new PlaybackProgressHandler(this);

    /**
     * Inflates the layout but does not attach it. addView and every findViewById happen in
     * onFinishInflate, so the child fields stay null until then.
     */
    public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.playCount = 0;
        this.sourceSet = false;
        this.fullScreen = false;
        this.needsReload = false;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.all_video_view, null);
    }

    /**
     * Must be set before setItems, which calls load on it unconditionally.
     */
    public final void setPlayerCallback(Loadable playerCallback) {
        this.playerCallback = playerCallback;
    }

    /**
     * Chains through the two-argument constructor to the three-argument one; each level repeats
     * the resets and the inflation, and rootView keeps the tree inflated last.
     */
    public CommonVideoView(Context context) {
        this(context, null);
        this.context = context;
        this.playCount = 0;
        this.sourceSet = false;
        this.fullScreen = false;
        this.needsReload = false;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.all_video_view, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.playCount = 0;
        this.context = context;
        this.sourceSet = false;
        this.fullScreen = false;
        this.needsReload = false;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.all_video_view, null);
    }

    /**
     * The overlay click calls refresh on this on its first tap, so it must be set before the user
     * can tap.
     */
    public final void setListener(Refreshable listener) {
        this.listener = listener;
    }

    /**
     * Stops the player, stores the new path and sets needsReload, so the next overlay tap loads
     * the path; the overlay, cover background, player position and seek bar are reset to the
     * stopped look.
     */
    public final void loadVideo(String path) {
        this.videoView.stopPlayback();
        this.videoPath = path;
        this.needsReload = true;
        this.playOverlay.setImageResource(R.drawable.play_overlay);
        this.videoView.setBackgroundDrawable(this.context.getResources()
                .getDrawable(R.drawable.test));
        this.videoView.seekTo(0);
        this.seekBar.setProgress(0);
        this.playOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Local mode hides the control bar and overlay and shows the placeholder; leaving it also
     * makes the title bar visible.
     */
    public final void setLocalMode(Boolean localMode) {
        this.localMode = localMode;
        if (localMode) {
            this.controlBar.setVisibility(View.GONE);
            this.playOverlay.setVisibility(View.GONE);
            this.placeholderLayout.setVisibility(View.VISIBLE);
        } else {
            this.titleBar.setVisibility(View.VISIBLE);
            this.controlBar.setVisibility(View.VISIBLE);
            this.playOverlay.setVisibility(View.VISIBLE);
            this.placeholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rewinds, reloads videoPath and starts at once; clearing the background lets the video
     * surface show. CompletionListener calls this in local mode.
     */
    public final void restartPlayback() {
        this.videoView.seekTo(0);
        this.seekBar.setProgress(0);
        this.playPauseIcon.setImageResource(R.drawable.play_overlay);
        this.playOverlay.setVisibility(View.VISIBLE);
        this.videoView.setVideoPath(videoPath);
        this.videoView.start();
        this.videoView.setBackgroundResource(0);
    }

    /**
     * Does not touch sourceSet, so after the first play the new path is used only once needsReload
     * is set.
     */
    public final void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Clearing pathLoaded makes the first overlay tap take the network branch with this URL.
     */
    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        this.pathLoaded = false;
    }

    /**
     * Sets fill-parent LinearLayout params in both directions and marks fullScreen, which the back
     * button checks.
     */
    public final void enterFullScreen() {
        this.fullScreenButton.setImageResource(R.drawable.mediacontroller_fullscreen_in_btn);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        this.videoView.requestLayout();
        this.fullScreen = true;
    }

    /**
     * Picks the embedded height from the screen size: 1080x1776 gives 600 and 720x1280 gives 400.
     * Any other size, such as 1440x2560, falls back to 600.
     */
    public final void exitFullScreen() {
        WindowManager wm = ((Activity) this.context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int videoHeight;

        if (width == 1080 && height == 1776) {
            videoHeight = 600;
        } else if (width == 720 && height == 1280) {
            videoHeight = 400;
        } else {
            videoHeight = 600;
        }
        this.fullScreenButton.setImageResource(R.drawable.mediacontroller_fullscreen_in_btn);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                videoHeight));
        this.fullScreen = false;
        this.videoView.requestLayout();
    }

    /**
     * 初始化操作
     */
    @Override
    protected void onFinishInflate() {
        // Looks up every child in rootView, wires the listeners, sets the starting flags and only
        // then adds rootView to this frame.
        super.onFinishInflate();

        this.container = (FrameLayout) this.rootView.findViewById(R.id.video_fl_container);
        this.videoView = (UseVideoView) this.rootView.findViewById(R.id.video_main_videoview);
        this.toggleCheckBox = (CheckBox) this.rootView.findViewById(R.id.video_checkbox);
        this.playLayout = (LinearLayout) this.rootView.findViewById(R.id.bottombar_play_iv_layout);
        this.orientationLayout = (LinearLayout) this.rootView.findViewById(R.id.bottombar_orientation_iv_layout);
        this.controlBar = (LinearLayout) this.rootView.findViewById(R.id.controlBar);
        this.seekHintLayout = (LinearLayout) this.rootView.findViewById(R.id.all_video_view_seek_hint_ll);
        // The seek hint, full-screen button and hint text start hidden; the placeholder is hidden
        // a few lines below.
        this.seekHintLayout.setVisibility(View.GONE);
        this.fullScreenButton = (ImageView) this.rootView.findViewById(R.id.all_video_view_fullscreen_iv);
        this.fullScreenButton.setVisibility(View.GONE);
        this.hintText = (TextView) this.rootView.findViewById(R.id.all_video_view_seek_hint_tv);
        this.hintText.setVisibility(View.GONE);
        this.currentTimeText = (TextView) this.rootView.findViewById(R.id.bottombar_curruent_time_tv);
        this.durationText = (TextView) this.rootView.findViewById(R.id.bottombar_time_total_tv);
        this.seekBar = (SeekBar) this.rootView.findViewById(R.id.bottombar_seekbar);
        this.playOverlay = (ImageView) this.rootView.findViewById(R.id.overlay_play_iv);
        this.playPauseIcon = (ImageView) this.rootView.findViewById(R.id.bottombar_play_iv);
        this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.all_video_view_pb);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.titlerightbar_back_iv);
        this.stopButton = (ImageView) this.rootView.findViewById(R.id.titlerightbar_video_stop);
        this.titleBar = (LinearLayout) this.rootView.findViewById(R.id.titlebar);
        this.placeholderLayout = (LinearLayout) this.rootView.findViewById(R.id.local_mode_title_default_ll);
        this.bottomBar = (LinearLayout) this.rootView.findViewById(R.id.bottombar);
        this.countdownText = (TextView) this.rootView.findViewById(R.id.local_mode_title_default_count_down_tv);

        // Played on the countdown label each time onPrepared runs.
        this.fadeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade);

        this.placeholderLayout.setVisibility(View.GONE);

        this.backButton.setOnClickListener(this);
        this.stopButton.setOnClickListener(this);

        this.subtitleText = (TextView) this.rootView.findViewById(R.id.titlerightbar_video_name_tv);

        this.orientationButton = (ImageView) this.rootView.findViewById(R.id.bottombar_orientation_iv);
        this.orientationButton.setOnClickListener(this);
        this.playLayout.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.playLayout.setOnClickListener(this);
        // Prepare and error go to this view; completion goes to CompletionListener, which reads
        // localMode to choose between restarting and stopping.
        this.videoView.setOnPreparedListener(this);
        this.videoView.setOnCompletionListener(new CompletionListener(this));
        this.toggleCheckBox.setOnCheckedChangeListener(new CheckBoxListener(this));
        this.orientationLayout.setOnClickListener(this);
        this.playOverlay.setOnClickListener(this);
        this.videoView.setOnErrorListener(this);

        // The container gets both a touch and a click listener; onTouch returns false except on
        // some ACTION_UP events, and the click that toggles the bars is handled by onClick.
        this.container.setOnTouchListener(this);
        this.container.setOnClickListener(this);
        // With pathLoaded true, the first overlay tap plays videoPath unless setVideoUrl was
        // called before it.
        this.localMode = true;
        this.checked = true;
        this.isPlaying = false;
        this.pathLoaded = true;
        this.isPrepared = false;

        this.addView(this.rootView);

        this.absoluteLayout = new AbsoluteLayout(this.context);
        new AbsoluteLayout.LayoutParams(320, 480, 0, 0);

    }

    /**
     * Stores the list, samples the playing state and then asks playerCallback to load;
     * setPlayerCallback must come first.
     */
    public final void setItems(ArrayList videoList) {
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, 400);

        this.videoList = videoList;
        this.isPlaying = this.videoView.isPlaying();
        Loadable callback = this.playerCallback;
        boolean localMode = this.localMode;
        boolean checked = this.checked;
        this.videoView.isPlaying();
        callback.load();
    }

    /**
     * 一旦videoView装备好，立即执行播放
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs once the player has the source ready. It fills the duration labels, starts the
        // countdown, sizes the seek bar, starts playback and restarts the progress poller.
        mediaPlayer.setPlaybackSpeed(1.0f);
        this.isPrepared = true;
        this.durationMs = (int) this.videoView.getDuration();
        int[] parts = splitDuration(this.durationMs);
        this.durationText.setText(String.format("%02d:%02d", Integer.valueOf(parts[0]), Integer.valueOf(parts[1])));
        this.formattedDuration = String.format("%02d:%02d",
                Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
        // Example: a duration of 95,500 ms gives 95, and the label shows "01:35".
        this.countdownSeconds = this.durationMs / 1000;
        this.countdownText.startAnimation(this.fadeAnimation);
        this.countdownHandler.sendEmptyMessageDelayed(COUNT_DOWN_MSG, COUNT_DOWN_HANDLER_DELAY);
        // Setting the max to the duration in ms lets the poller pass getCurrentPosition straight
        // to setProgress.
        this.seekBar.setMax(this.durationMs);
        this.loadingBar.setVisibility(View.GONE);
        mediaPlayer.start();
        this.playLayout.setEnabled(true);
        this.seekBar.setEnabled(true);
        this.playPauseIcon.setImageResource(R.drawable.play_icon);
        // A scheduled TimerTask cannot be scheduled again, so the old task is cancelled and a new
        // one built; without the cancel, two pollers would post each tick.
        if (this.progressTask != null) {
            this.progressTask.cancel();
        }

        this.progressTask = new PlaybackTimerTask(this);
        // onDetachedFromWindow sets the timer to null after cancelling it, and a cancelled Timer
        // cannot take new tasks.
        if (this.progressTimer == null) {
            this.progressTimer = new Timer();
        }
        // The first poll runs at once, then one runs every 1000 ms.
        this.progressTimer.schedule(this.progressTask, 0, this.tickInterval);
        return;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // The start point is saved only while playing, so a touch on a paused video records
            // nothing.
            case MotionEvent.ACTION_DOWN:
                if (this.videoView.isPlaying()) {
                    this.downX = event.getRawX();
                    Log.d(TAG, "downX" + this.downX);
                    this.downPosition = (int) this.videoView.getCurrentPosition();
                }
                break;
            // A pending seek is applied only outside local mode; returning true here consumes the
            // release, so the container's click does not fire.
            case MotionEvent.ACTION_UP:
                if (this.pendingSeekPosition != -1 && !this.localMode) {
                    this.videoView.seekTo(this.pendingSeekPosition);
                    this.seekHintLayout.setVisibility(View.GONE);
                    this.pendingSeekPosition = -1;
                    return this.controlToggleCount % 4 == 0;
                }

                return false;
        }

        return false;
    }

    /**
     * Splits ms into whole minutes and leftover seconds. Example: 95,500 gives 95 s and [1, 35].
     * Minutes are not capped at 59, so 3,720,000 gives [62, 0].
     */
    private static int[] splitDuration(int durationMs) {
        int totalSeconds = durationMs / 1000;
        return new int[]{totalSeconds / 60, //总分钟数
                totalSeconds % 60}; //当前秒数
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // A tap on the video area slides the control bar and the title bar in opposite
            // directions; each bar is skipped while its previous slide is still running.
            case R.id.video_fl_container:
                float barY = this.controlBar.getY();
                float barHeight;
                // When the count is a multiple of 4, the control bar moves down by its own height,
                // off the bottom. Outside local mode the overlay is hidden with it.
                if (!this.controlAnimating && this.controlToggleCount % 4 == 0) {

                    this.controlAnimating = true;
                    if (!this.localMode) {
                        this.playOverlay.setVisibility(View.GONE);
                    }

                    ObjectAnimator op = ObjectAnimator.ofFloat(this.controlBar, "y",
                            new float[]{barY, barY + this.controlBar.getHeight()});
                    op.setDuration(200L);
                    op.start();
                    op.addListener(this);

                } else if (!this.controlAnimating) {

                    this.controlAnimating = true;
                    if (!this.localMode) {
                        this.playOverlay.setVisibility(View.VISIBLE);
                    }

                    if (barY == 400.0f) {
                        barHeight = this.controlBar.getHeight();
                    }

                    // Moves the bar back up by its height plus 0.3 px and shows the overlay again
                    // outside local mode.
                    ObjectAnimator op = ObjectAnimator.ofFloat(this.controlBar, "y",
                            new float[]{barY, barY - this.controlBar.getHeight() - 0.3F});
                    op.setDuration(200L);
                    op.start();
                    op.addListener(this);
                }

                barY = this.titleBar.getY();
                System.out.println("点击其他位置title的参数2=" + this.titleAnimating + "    " + this.titleToggleCount);

                // On the same count test, the title bar moves up by its height to hide and back
                // down to show.
                if (!this.titleAnimating && this.titleToggleCount % 4 == 0) {

                    this.titleAnimating = true;

                    ObjectAnimator op = ObjectAnimator.ofFloat(this.titleBar, "y",
                            new float[]{barY, barY - this.titleBar.getHeight()});
                    op.setDuration(200L);
                    op.start();
                    op.addListener(this);

                } else if (!this.titleAnimating) {

                    this.titleAnimating = true;
                    ObjectAnimator op = ObjectAnimator.ofFloat(this.titleBar, "y",
                            new float[]{barY, barY + this.titleBar.getHeight()});
                    op.setDuration(200L);
                    op.start();
                    op.addListener(this);
                }
                break;
            // The overlay checks run in order: the first play of a URL, the first play of a local
            // path, pause, then reload or resume. Each case breaks as soon as it acts.
            case R.id.overlay_play_iv:
                try {

                    this.isPaused = false;
                    this.isPlaying = true;

                    // 播放网络视频
                    if (!this.sourceSet && !this.pathLoaded) {
                        this.setLocalMode(true);
                        this.listener.refresh();
                        // The seek bar stays disabled until onPrepared enables it, so the user
                        // cannot seek before the duration is known.
                        this.seekBar.setEnabled(false);
                        this.videoView.setVideoURI(Uri.parse(this.videoUrl));
                        this.videoView.setVideoQuality(0);
                        this.sourceSet = true;
                        this.videoView.start();
                        this.playOverlay.setImageResource(R.drawable.play_icon);
                        this.videoView.setBackgroundResource(0);
                        break;

                    }

                    // 播放本地视频
                    if (!this.sourceSet && this.pathLoaded) {
                        this.setLocalMode(false);
                        this.listener.refresh();
                        this.seekBar.setEnabled(false);
                        this.videoView.setVideoURI(Uri.parse(this.videoPath));
                        this.sourceSet = true;
                        this.videoView.start();
                        this.playOverlay.setImageResource(R.drawable.play_icon);
                        this.videoView.setBackgroundResource(0);
                        break;
                    }

                    // 暂停播放
                    if (this.videoView.isPlaying()) {
                        this.videoView.pause();
                        this.isPlaying = false;
                        this.playOverlay.setImageResource(R.drawable.play_overlay);
                        this.isPaused = true;
                        this.playOverlay.setVisibility(View.VISIBLE);
                        break;
                    }

                    // 重新播放
                    if (this.needsReload) {
                        this.videoView.setVideoPath(this.videoPath);
                        this.videoView.setBackgroundResource(0);
                        this.needsReload = false;
                    }

                    this.videoView.start();
                    this.playOverlay.setImageResource(R.drawable.play_icon);
                    this.isPaused = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("视频播放崩溃异常=" + e.getMessage());
                }
                break;
            case R.id.bottombar_play_iv_layout: // 播放暂停
                // isPaused is set before the test and cleared only on the resume path, so it ends
                // true after a pause and false after a resume.
                this.playCount = 0;
                this.isPaused = true;
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                    this.playPauseIcon.setImageResource(R.drawable.play_overlay);
                    this.playOverlay.setVisibility(View.VISIBLE);
                } else {
                    this.videoView.start();
                    this.isPaused = false;
                    this.playPauseIcon.setImageResource(R.drawable.play_icon);
                    this.playOverlay.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.titlerightbar_video_stop:

                // Same reset as loadVideo without a new path: stop, set needsReload, show the
                // cover and overlay, and rewind the player and seek bar.
                this.videoView.stopPlayback();
                this.needsReload = true;
                this.playOverlay.setImageResource(R.drawable.play_overlay);
                this.videoView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.test));
                this.videoView.seekTo(0);
                this.seekBar.setProgress(0);
                this.playOverlay.setVisibility(View.VISIBLE);
                break;

            case R.id.bottombar_orientation_iv_layout: /*全屏按钮横竖屏幕*/
            case R.id.bottombar_orientation_iv:

                // Portrait requests landscape and grows to full screen; landscape requests portrait.
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.videoView.setVideoLayout(1, 0.0F, 1);
                    ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.enterFullScreen();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.videoView.setVideoLayout(1, 0.0F, 0);
                    ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // In full screen, back only turns to portrait; otherwise it finishes the hosting
            // Activity, which context must be.
            case R.id.titlerightbar_back_iv: /*返回退出按钮*/
                if (this.fullScreen) {
                    ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ((Activity) this.context).finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Each bar animation ends here and clears both guards and raises both counts. When a tap
     * slides both bars, the counts go up by two: 0 hides and becomes 2, 2 shows and becomes 4, and
     * 4 hides again.
     */
    @Override
    public void onAnimationEnd(Animator animation) {

        this.controlAnimating = false;
        this.titleAnimating = false;
        this.controlToggleCount++;
        this.titleToggleCount++;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Runs both for user drags and for the poller's setProgress calls, so the current-time label
     * follows playback as well as the thumb.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // 当进度条改变了，时间数字也跟着变化。Android播放器中大家可以看到当拖动进度条时，当前的位置数字跟着改变
        int[] parts = splitDuration(progress);
        this.currentTimeText.setText(String.format("%02d:%02d",
                new Object[]{Integer.valueOf(parts[0]), Integer.valueOf(parts[1])}));
    }

    /**
     * Pausing during a drag also stops the poller moving the bar, because PlaybackProgressHandler
     * updates only while playing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //当进度条开始拖动，视频暂停播放
        this.videoView.pause();
    }

    /**
     * Seeks to the released position in ms, resumes and shows the pause-state icons.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // 当进度条停止修改的时候触发
        int progress = this.seekBar.getProgress(); //得到当前进度值
        this.videoView.seekTo(progress);
        this.videoView.start();
        this.playOverlay.setVisibility(View.INVISIBLE);
        this.playPauseIcon.setImageResource(R.drawable.play_icon);
    }

    public final void stopPlayback() {
        this.videoView.stopPlayback();
    }

    /**
     * Restarts the poller only if the video was prepared and a detach removed the timer, so a view
     * that was never prepared gets no timer.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.isPrepared && this.progressTimer == null) {
            this.progressTimer = new Timer();
            this.progressTask = new PlaybackTimerTask(this);
            this.progressTimer.schedule(this.progressTask, 0, this.tickInterval);
        }
    }

    /**
     * Cancels the task and the timer and sets the timer to null, so no Timer thread keeps posting
     * to a detached view; attaching again rebuilds both.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (this.progressTask != null) {
            this.progressTask.cancel();
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
        super.onDetachedFromWindow();
    }

}

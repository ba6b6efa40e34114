/*
 * Plays one video resource, identified by the "resid" extra, and shows its comments beside a live
 * danmu chat. onCreate builds the views and listeners, then loadResource starts worker threads
 * whose results sit in resultJson, commentsJson and videoJson. showVideoInfo, playVideo and
 * loadComments parse those strings into the title, the counters, the player source and the comment
 * list shared with HomeAdapter. A ChatConnection is opened with a join message and closed on every
 * pause, and sendComment pushes typed text over it. Likes and state updates run on their own
 * threads, and each one sends the user to LoginActivity when no account is stored.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ImageLoadHelper;
import com.syrotix.weixiamitv.live.ShareConfig;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.main.adapter.Loadable;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.DropdownPopup;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.ContentItemVo;
import com.syrotix.weixiamitv.vedio.BarrageView;
import com.syrotix.weixiamitv.vedio.CommonVideoView;
import com.syrotix.weixiamitv.vedio.VideoItem;

import io.vov.vitamio.Vitamio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.codec.text.ResponseDecoder;

/**
 * Serves as callback for the player, the comment adapter and the pull-to-refresh list, so this one
 * instance is handed to those components under several listener types.
 */
public class PlayVideoNewActivity extends BasesActivity implements View.OnClickListener, ItemActionListener,
		Refreshable, ItemClickListener, Loadable, ItemSelectListener, OnRefreshListener2 {
	/**
	 * Four labels set as the items of optionsDialog in onCreate.
	 */
	private final String[] videoLabels = { "视角1", "视角2", "视角3", "视角4" };

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to that
	 * thread's looper and messages from sendHandlerMessage are handled there.
	 */
	private Handler handler = new PlayVideoHandler(this);

	private RelativeLayout playerLayout;
	CommonVideoView videoView;
	private LinearLayout topLayout;

	PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Built over commentItems in onCreate; after adding to or clearing that list,
	 * notifyDataSetChanged has to be called so the list view shows the change.
	 */
	private HomeAdapter commentAdapter;

	DropdownPopup optionsDialog;

	private TextView titleView, commentCountView;
	TextView likeView;
	EditText commentEdit;
	private ImageView backButton, shareButton, danmuButton;
	ImageView previewImage;

	LinearLayout commentBar;
	private RelativeLayout bottomLayout;

	String resId, classCode;
	/**
	 * Raw JSON text for the resource, its comment page and its extra video; each starts as "" and
	 * is parsed by showVideoInfo, loadComments and playVideo respectively.
	 */
	String resultJson, commentsJson, videoJson;

	/**
	 * likeCount is parsed from videoInfo.getNum in showVideoInfo; pendingLikePosition holds the
	 * row of the last like sent from onItemAction.
	 */
	int likeCount, pendingLikePosition;
	/**
	 * commentPage is reset to 0 by onNewIntent and onPullDown; loadComments compares it with
	 * commentPageSize (20) to choose between its two refresh paths.
	 */
	int commentPage, commentPageSize;

	private ResourceFetchThread threadLoadInfo;
	private ListFetchThread threadLoadList;
	StateUpdateThread threadSendComment;
	CommentPostThread threadPostComment;
	/**
	 * Shared with commentAdapter; onPullDown and onNewIntent clear it, and loadComments appends to
	 * it.
	 */
	ArrayList commentItems;
	private LikeThread threadLike;
	private AdVideoFetchThread threadAdVideo;
	private RecordThread threadRecord;
	private ResourceInfoThread threadResourceInfo;
	private ChatConnection chatConnection;
	private DanmuReceiver receiver;

	ArrayList dataList;
	ContentItemVo videoInfo;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String account, nickname;

	/**
	 * Public static, set to each instance as it is created in onCreate.
	 */
	public static PlayVideoNewActivity instance2 = null;
	private BarrageView barrageView;

	public Runnable hideRunnable;

	/**
	 * initViews must run first because every view field used below is looked up in the layout it
	 * sets. The receiver is registered for the same action that load() broadcasts, and the fetches
	 * and the chat connection start only after all listeners are attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());
		initViews();
		AppGlobals.activityVideoManager.addActivity(this);
		instance2 = this;
		resId = getIntent().getStringExtra("resid");
		classCode = getIntent().getStringExtra("classcode");
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		previewImage = new ImageView(this);
		commentItems = new ArrayList();
		commentAdapter = new HomeAdapter(this, commentItems, this, this, this);
		listView.setAdapter(commentAdapter);
		refreshListView.setMode(PullMode.BOTH);
		refreshListView.setOnRefreshListener(this);
		resultJson = "";
		commentsJson = "";
		videoJson = "";
		likeCount = 0;
		pendingLikePosition = 0;
		commentPage = 0;
		commentPageSize = 20;
		receiver = new DanmuReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syrotix.weixiamitv.main.playVideoNewActivity");
		registerReceiver(receiver, filter);
		backButton.setBackgroundResource(R.drawable.nav_back);
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		account = prefs.getString("account", "");
		nickname = prefs.getString("nickname", "");
		refreshListView.setOnTouchListener(new FocusTouchListener(this));
		commentBar.setOnTouchListener(new InputFocusTouchListener(this));
		commentEdit.setOnTouchListener(new ClearInputOnTouchListener(this));
		LengthLimitWatcher lengthWatcher = new LengthLimitWatcher(this);
		// bottomDialog is inherited from BasesActivity; its input field gets the length watcher
		// here and its icon gets the submit listener below, attached in onCreate only.
		bottomDialog.inputField.addTextChangedListener(lengthWatcher);
		videoView.setPlayerCallback(this);
		videoView.setListener(this);
		likeView.setOnClickListener(new PlayStateClickListener(this));
		shareButton.setOnClickListener(this);
		danmuButton.setOnClickListener(new StatTrackClickListener(this));
		bottomDialog.iconView.setOnClickListener(new CommentFilterSubmitListener(this));
		backButton.setOnClickListener(new CommentSubmitListener(this));
		optionsDialog = new DropdownPopup(this);
		optionsDialog.setItems(videoLabels);
		optionsDialog.setOnItemClickListener(itemClickListener);
		loadResource();
		openChatConnection();
	}

	/** Shows the loading view and starts the fetches for resId. */
	private void loadResource() {
		// The three threads run independently, so they can finish in any order; each gets the same
		// resId and the inherited crash handler.
		loadingView.show();
		threadLoadInfo = new ResourceFetchThread(this);
		threadLoadInfo.resId = resId;
		threadLoadInfo.setUncaughtExceptionHandler(crashHandler);
		threadLoadInfo.start();
		threadAdVideo = new AdVideoFetchThread(this);
		threadAdVideo.resId = resId;
		threadAdVideo.setUncaughtExceptionHandler(crashHandler);
		threadAdVideo.start();
		threadLoadList = new ListFetchThread(this);
		threadLoadList.resId = resId;
		threadLoadList.setUncaughtExceptionHandler(crashHandler);
		threadLoadList.start();
	}

	/**
	 * Builds the connection from the shared host and chat port, then sends a msgtype "1" message
	 * carrying resId, encoded as UTF-8 by ResponseDecoder.encode. A JSONException is only logged,
	 * which leaves the connection open without that message.
	 */
	private void openChatConnection() {
		ChatConfig config = new ChatConfig();
		config.callback = new MessageCallbackHandler(this);
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		chatConnection = new ChatConnection(config);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("msgtype", "1");
			jsonObject.put("resid", resId);
			chatConnection.send(ResponseDecoder.encode(jsonObject.toString(), "UTF-8"));
		} catch (JSONException e) {
			Logger.errorWithException("JSONException", e);
		}
	}

	/**
	 * Reuses this instance for a new resource. initViews inflates a fresh layout, so every view
	 * listener is attached again, while commentAdapter, the receiver and the chat connection from
	 * onCreate are kept. The comment list is emptied and commentPage reset to 0 before
	 * loadResource runs, so the previous resource's comments do not mix with the new ones.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		initViews();
		resId = intent.getStringExtra("resid");
		classCode = intent.getStringExtra("classcode");
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		listView.setAdapter(commentAdapter);
		refreshListView.setMode(PullMode.BOTH);
		refreshListView.setOnRefreshListener(this);
		backButton.setBackgroundResource(R.drawable.nav_back);
		refreshListView.setOnTouchListener(new FocusTouchListener(this));
		commentBar.setOnTouchListener(new InputFocusTouchListener(this));
		commentEdit.setOnTouchListener(new ClearInputOnTouchListener(this));
		videoView.setPlayerCallback(this);
		videoView.setListener(this);
		likeView.setOnClickListener(new PlayStateClickListener(this));
		shareButton.setOnClickListener(this);
		danmuButton.setOnClickListener(new StatTrackClickListener(this));
		backButton.setOnClickListener(new CommentSubmitListener(this));
		commentPage = 0;
		commentItems.clear();
		commentAdapter.notifyDataSetChanged();
		loadResource();
	}

	/**
	 * Calls setContentView and then rebinds each view field; both onCreate and onNewIntent use it,
	 * so afterwards every field points into the newly inflated layout.
	 */
	private void initViews() {
		setContentView(R.layout.activity_play_video);
		playerLayout = (RelativeLayout) findViewById(R.id.playerLayout);
		videoView = (CommonVideoView) findViewById(R.id.videoView);
		topLayout = (LinearLayout) findViewById(R.id.topBar);
		refreshListView = (PullToRefreshListView) findViewById(R.id.list);
		titleView = (TextView) findViewById(R.id.title);
		commentEdit = (EditText) findViewById(R.id.editText);
		backButton = (ImageView) findViewById(R.id.backBtn);
		commentBar = (LinearLayout) findViewById(R.id.commentBar);
		commentCountView = (TextView) findViewById(R.id.comment);
		likeView = (TextView) findViewById(R.id.like);
		shareButton = (ImageView) findViewById(R.id.share);
		danmuButton = (ImageView) findViewById(R.id.danmu);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomBar);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than landscape, portrait included, restores the normal layout with
		// the top bar shown.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoView.enterFullScreen();
			topLayout.setVisibility(View.GONE);
		} else {
			videoView.exitFullScreen();
			topLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPullDown() {
		showToast("下拉刷新");
		// A refresh restarts from page 0 with an empty list, so the fetched page replaces the old
		// comments; onPullUp keeps both and appends.
		commentPage = 0;
		commentItems.clear();
		threadLoadList = new ListFetchThread(this);
		threadLoadList.resId = resId;
		threadLoadList.setUncaughtExceptionHandler(crashHandler);
		threadLoadList.start();
	}

	/**
	 * Unlike onPullDown, leaves commentPage and commentItems untouched before starting a new
	 * ListFetchThread, so the entries already shown stay in the list.
	 */
	@Override
	public final void onPullUp() {
		showToast("上拉加载");
		threadLoadList = new ListFetchThread(this);
		threadLoadList.resId = resId;
		threadLoadList.setUncaughtExceptionHandler(crashHandler);
		threadLoadList.start();
	}

	/**
	 * Only the share button is handled here; every other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			showShare(this);
			return;
		default:
			return;
		}
	}

	/**
	 * Notifies the adapter and then ends the pull-to-refresh indicator, which makes it the path to
	 * take after a fetch started by a pull gesture.
	 */
	public final void refreshCommentList() {
		commentAdapter.notifyDataSetChanged();
		refreshListView.onRefreshComplete();
	}

	/**
	 * Wraps data and what in a pooled Message for handler, letting a worker thread pass its result
	 * to the main thread.
	 */
	public final void sendHandlerMessage(String data, int what) {
		Message msg = Message.obtain();
		msg.obj = data;
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * Needs resultJson to hold a JSON object with all eight keys read below. An empty or
	 * incomplete string raises JSONException before any view is touched; the exception is printed
	 * and nothing changes. On success the player path, the title and both counters come from the
	 * ContentItemVo getters.
	 */
	public final void showVideoInfo() {
		try {
			JSONObject item1 = new JSONObject(resultJson);
			JSONObject jsonObject = new JSONObject(item1.toString());

			this.videoInfo = new ContentItemVo(nullToEmpty(jsonObject.getString("classcode"))
					, nullToEmpty(jsonObject.getString("title"))
					, nullToEmpty(jsonObject.getString("resurl"))
					, nullToEmpty(jsonObject.getString("zan"))
					, nullToEmpty(jsonObject.getString("preimgurl"))
					, nullToEmpty(jsonObject.getString("playcounts")));
			videoInfo.setPreimg(nullToEmpty(jsonObject.getString("resname")));
			videoInfo.setSummary(nullToEmpty(jsonObject.getString("resdetail")));

			// A statistics event is sent only when jumpType is "4" or "5"; any other value,
			// null included, sends nothing.
			if(AppGlobals.jumpType != null && AppGlobals.jumpType.equals("4")){
				StatService.onEvent(this, "20160809095813", videoInfo.getPreimg(), 1);
			}else if(AppGlobals.jumpType != null && AppGlobals.jumpType.equals("5")){
				StatService.onEvent(this, "20160809100016", videoInfo.getPreimg(), 1);
			}

			videoView.setVideoPath(videoInfo.getResurl());
			if ((this.videoInfo.getResdetail1() != null)
					&& (!this.videoInfo.getResdetail1().equals(""))) {
				// previewImage is the off-screen ImageView made in onCreate. The image is loaded
				// into it, and DelayedBackgroundThread starts, only when getResdetail1 is
				// non-empty.
				ImageLoadHelper.loadImage(videoInfo.getResdetail1(), previewImage);
				new DelayedBackgroundThread(this).start();
			}
			videoView.exitFullScreen();
			titleView.setText(videoInfo.getPreimg());
			// Only JSONException is caught, so a non-numeric count here or in formatCount throws
			// out of this method.
			if ((videoInfo.getNum() != null) && (!videoInfo.getNum().equals(""))) {
				likeCount = Integer.parseInt(videoInfo.getNum());
			}
			commentCountView.setText(formatCount(videoInfo.getResurl2()));
			likeView.setText(formatCount(videoInfo.getNum()));
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * With a non-empty videoJson, a VideoItem is built from the videourl, resid and showtime
	 * fields, and the player gets the value read through getTitle; with an empty one, local mode
	 * is switched off instead. DelayedRefreshThread starts in both cases, but not when parsing
	 * throws JSONException.
	 */
	public final void playVideo() {
		try {
			if ((videoJson != null) && (!videoJson.equals(""))) {
				JSONObject json = new JSONObject(videoJson);
				JSONObject jsonData = new JSONObject(json.toString());
				VideoItem videoData = new VideoItem(nullToEmpty(jsonData.getString("videourl"))
						, nullToEmpty(jsonData.getString("resid"))
						, nullToEmpty(jsonData.getString("showtime"))
						, "");
				videoView.setVideoUrl(videoData.getTitle());
			} else {
				videoView.setLocalMode(Boolean.valueOf(false));
			}
			new DelayedRefreshThread(this).start();
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Appends to commentItems and never replaces it; emptying is left to onPullDown and
	 * onNewIntent. With commentPage at most commentPageSize, for example 0 against 20, a
	 * CommentItem(2) goes in first and refreshCommentList ends the pull indicator. Above that
	 * limit, DelayTask runs and only the adapter is notified.
	 */
	public final void loadComments() {
		try {
			if (commentPage <= commentPageSize) {
				CommentItem commentItem = new CommentItem(2);
				commentItems.add(commentItem);
			}

			if ((commentsJson != null) && (!commentsJson.equals(""))) {
				JSONArray jsonArray = new JSONArray(commentsJson);
				// Each element must carry the eight keys read below. A missing key raises
				// JSONException, which stops the loop with the earlier items already added and
				// skips the refresh at the end.
				for (int i = 0; i < jsonArray.length(); i++) {
					Object item = jsonArray.get(i);
					JSONObject jsonObject = new JSONObject(item.toString());
					CommentItem commentData = new CommentItem(nullToEmpty(jsonObject.getString("userid")),
							nullToEmpty(jsonObject.getString("nickname")),
							nullToEmpty(jsonObject.getString("time")),
							nullToEmpty(jsonObject.getString("comment")),
							nullToEmpty(jsonObject.getString("zan")),
							"",
							nullToEmpty(jsonObject.getString("flag")),
							nullToEmpty(jsonObject.getString("state")),
							nullToEmpty(jsonObject.getString("id")), false);
					commentItems.add(commentData);
				}

			}

			if (commentPage <= commentPageSize) {
				refreshCommentList();
			} else {
				new DelayTask(this, (byte) 0).execute(new Void[0]);
				commentAdapter.notifyDataSetChanged();
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns "0" for null or empty input and the plain number below 10000. Otherwise it divides
	 * the count by 10000, rounds the result with roundToTwoDecimals and appends 万. For example,
	 * 9999 gives "9999", while 123456 gives 12.3456, rounded to 12.3, so "12.3万". Spaces around
	 * the input are trimmed before parsing.
	 */
	private static String formatCount(String count) {
		String str = "0";
		if (count != null && !count.equals("")) {
			int source = Integer.parseInt(count.trim());
			if (source < 10000) {
				str = new StringBuilder(String.valueOf(source)).toString();
			} else {
				double result = roundToTwoDecimals(source / 10000.0D);
				str = new StringBuilder(String.valueOf(result)).append(
						"万").toString();
			}
		}
		return str;
	}

	/**
	 * The loop runs once, so the pattern becomes "#.0" and the value is rounded to one decimal
	 * with DecimalFormat's half-even rounding: 1.25 gives 1.2 and 1.26 gives 1.3. US symbols keep
	 * the decimal separator a dot, so Double.parseDouble can read the text back whatever the
	 * default locale.
	 */
	public static double roundToTwoDecimals(double value) {
		String decimals = "#.";
		for (int i = 0; i <= 0; i++) {
			decimals = new StringBuilder(String.valueOf(decimals)).append("0")
					.toString();
		}
		return Double.parseDouble(new DecimalFormat(decimals, new DecimalFormatSymbols(Locale.US)).format(value)
				.trim());
	}

	/**
	 * Formats the current time with the default locale; the spaces inside and after the pattern
	 * stay in the returned text.
	 */
	public static String currentTimeText() {
		String result = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ")
				.format(new Date(System.currentTimeMillis()));
		return result;
	}

	/**
	 * Passed to optionsDialog in onCreate; field initialisers run before onCreate, so it already
	 * exists by then.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new com.syrotix.weixiamitv.main.ItemClickListener(this);

	/**
	 * Like and share ids need a logged-in account, read from the field that onResume refreshes.
	 * Without one, LoginActivity opens with classtype set to this class name; with one, a
	 * StateUpdateThread sends resId, account and data. Other ids do nothing.
	 */
	@Override
	public final void onItemClick(int id, String data) {
		switch (id) {
		default:
			return;
		case R.id.like:
		case R.id.share:
			threadSendComment = new StateUpdateThread(this);
			if ((account == null) || (account.equals(""))) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			} else {
				threadSendComment.setParams(resId, account, data);
				threadSendComment.setUncaughtExceptionHandler(crashHandler);
				threadSendComment.start();
			}
		}
	}

	/**
	 * Follows the same flow as onItemClick, except that the account is read afresh from prefs into
	 * a local variable that shadows the field.
	 */
	@Override
	public final void onItemSelected(int id, String data) {
		switch (id) {
		default:
			return;
		case R.id.like:
		case R.id.share:
			threadSendComment = new StateUpdateThread(this);
			String account = prefs.getString("account", "");
			if ((account == null) || (account.equals(""))) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			} else {
				threadSendComment.setParams(resId, account, data);
				threadSendComment.setUncaughtExceptionHandler(crashHandler);
				threadSendComment.start();
			}
		}
	}

	/**
	 * Only R.id.action is handled. Content under review is refused with a toast before any login
	 * check. A like from a logged-in user records a statistics event for jumpType 4 or 5, then
	 * stores row in pendingLikePosition before starting LikeThread with resId, account and pid.
	 */
	@Override
	public final void onItemAction(int row, int action, String pid, String userId, boolean isVerifying) {
		switch (action) {
		default:
			return;
		case R.id.action:
			if (isVerifying){
				showToast("审核内容，暂时无法点赞！");
			} else if ((account == null) || (account.equals(""))){
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			} else {
				if(AppGlobals.jumpType != null && AppGlobals.jumpType.equals("4")){
					StatService.onEvent(this, "20160809095810", "pass", 1);
				}else if(AppGlobals.jumpType != null && AppGlobals.jumpType.equals("5")){
					StatService.onEvent(this, "20160809100013", "pass", 1);
				}
				threadLike = new LikeThread(this);
				pendingLikePosition = row;
				LikeThread.setParams(threadLike, resId, account, pid);
				threadLike.setUncaughtExceptionHandler(crashHandler);
				threadLike.start();
			}
		}
	}

	/**
	 * Starts RecordThread and ResourceInfoThread for resId, then shows the getResurl2 count plus
	 * one without waiting for either thread; for example, 9999 becomes 10000 and is shown as
	 * "1.0万". videoInfo is dereferenced here, so showVideoInfo must have set it first.
	 */
	@Override
	public final void refresh() {
		threadRecord = new RecordThread(this);
		threadRecord.resId = resId;
		threadRecord.setUncaughtExceptionHandler(crashHandler);
		threadRecord.start();
		threadResourceInfo = new ResourceInfoThread(this);
		ResourceInfoThread.setParams(threadResourceInfo, resId);
		threadResourceInfo.setUncaughtExceptionHandler(crashHandler);
		threadResourceInfo.start();
		String playcount = videoInfo.getResurl2();
		if ((playcount != null) && (!playcount.trim().equals(""))) {
			int number = Integer.parseInt(playcount);
			commentCountView.setText(formatCount(new StringBuilder(String.valueOf(number + 1)).toString()));
		}
	}

	/**
	 * Sends the trimmed text of the bottom dialog's input field as a msgtype "2" message for
	 * resId. It relies on chatConnection, which is set in onCreate or onResume and stays set until
	 * onPause clears it.
	 */
	public final void sendComment() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("msgtype", "2");
			jsonObject.put("resid", resId);
			jsonObject.put("msg",
					this.bottomDialog.inputField.getText().toString()
							.trim());
			chatConnection.send(ResponseDecoder.encode(jsonObject.toString(),
					"UTF-8"));
		} catch (JSONException ex) {
			Logger.errorWithException("JSONException", ex);
		}
	}

	/**
	 * Rereads the stored account so that a change made since the pause is picked up, and reopens
	 * the chat connection that onPause closed.
	 */
	@Override
	public void onResume() {
		Logger.error("onResume");
		account = prefs.getString("account", "");
		if (chatConnection == null) {
			openChatConnection();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		Logger.error("onPause");
		// The chat connection is closed on every pause; onResume opens it again.
		if (chatConnection != null) {
			chatConnection.close();
			chatConnection = null;
		}
		super.onPause();
	}

	/**
	 * Closes the chat, unregisters the receiver from onCreate and interrupts each worker thread
	 * that was created, then drops the view and thread references. Only messages with what 0 are
	 * removed from handler, and the content view is switched to the loading layout.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (chatConnection != null) {
			chatConnection.close();
		}
		unregisterReceiver(receiver);
		if (threadLoadInfo != null) {
			threadLoadInfo.interrupt();
		}
		if (threadLoadList != null) {
			threadLoadList.interrupt();
		}
		if (threadSendComment != null) {
			threadSendComment.interrupt();
		}
		if (threadPostComment != null) {
			threadPostComment.interrupt();
		}
		if (threadLike != null) {
			threadLike.interrupt();
		}
		if (threadAdVideo != null) {
			threadAdVideo.interrupt();
		}
		if (threadRecord != null) {
			threadRecord.interrupt();
		}
		if (threadResourceInfo != null) {
			threadResourceInfo.interrupt();
		}
		handler.removeMessages(0);
		dataList = null;
		topLayout = null;
		refreshListView = null;
		listView = null;
		commentAdapter = null;
		optionsDialog = null;
		titleView = null;
		commentEdit = null;
		backButton = null;
		commentBar = null;
		commentCountView = null;
		likeView = null;
		shareButton = null;
		danmuButton = null;
		chatConnection = null;
		previewImage = null;
		bottomLayout = null;
		playerLayout = null;
		threadLoadInfo = null;
		threadLoadList = null;
		threadSendComment = null;
		threadPostComment = null;
		threadLike = null;
		threadAdVideo = null;
		threadRecord = null;
		threadResourceInfo = null;
		barrageView = null;
		hideRunnable = null;
		setContentView(R.layout.loading);
		System.gc();
	}

	/**
	 * keyCode 4 is KEYCODE_BACK: the chat connection is closed and the activity finished, and
	 * returning true keeps the default back handling from also running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			Logger.error("onPause");
			if (chatConnection != null) {
				chatConnection.close();
			}
			finish();
			System.gc();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Initialises ShareSDK on each call, disables SSO for authorisation, then opens the one-key
	 * share dialog with fixed texts and ShareConfig.shareUrl as the shared address.
	 */
	static void showShare(PlayVideoNewActivity activity) {
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		ShareConfig shareLink = new ShareConfig();
		share.disableSSOWhenAuthorize();
		share.setTitle("分享");
		share.setTitleUrl("http://sharesdk.cn");
		share.setText("我是分享文本");
		share.setUrl(shareLink.shareUrl);
		share.setComment("我是测试评论文本");
		share.setSite(activity.getString(R.string.app_name));
		share.setSiteUrl("http://www.sharesdk.cn");
		share.show(activity);
	}

	/**
	 * Sends the broadcast through the system, so the DanmuReceiver registered in onCreate receives
	 * it asynchronously rather than during this call.
	 */
	@Override
	public final void load() {
		Intent intent = new Intent();
		intent.setAction("com.syrotix.weixiamitv.main.playVideoNewActivity");
		// The danmu text in AppGlobals.danmuText is sent on the action registered in onCreate.
		intent.putExtra("danmu", AppGlobals.danmuText);
		sendBroadcast(intent);
	}

}

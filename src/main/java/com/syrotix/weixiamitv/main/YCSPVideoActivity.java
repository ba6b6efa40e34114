/*
 * Shows one video resource, named by the "resid" intent extra, with its player, an episode tab
 * bar, a crew line and a pull-to-refresh comment list, and keeps a chat connection open for
 * sending live comments. onCreate starts five request threads at once, and their results land in
 * the JSON string fields, which loadVideoDetail, loadEpisodeList and loadVideoUrl parse into views
 * and adapter rows. Adapter rows live in adapterItems, episodes in commentItems and crew in
 * videoItems; onPullDown clears all three before comments are fetched again. Like, share and
 * favorite actions need a non-empty account from the "userInfo" preferences and otherwise open
 * LoginActivity. The chat connection is closed in onPause and on back, and reopened in onResume.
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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ImageLoadHelper;
import com.syrotix.weixiamitv.live.ShareConfig;
import com.syrotix.weixiamitv.main.adapter.ChildClickListener;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.main.adapter.Loadable;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.syrotix.weixiamitv.main.adapter.SelectListener;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.UserInfoPopup;
import com.syrotix.weixiamitv.view.item.AvatarItem;
import com.syrotix.weixiamitv.view.item.ChildItem;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.ContentItemVo;
import com.syrotix.weixiamitv.view.item.UserInfo;
import com.syrotix.weixiamitv.vedio.CommonVideoView;
import com.syrotix.weixiamitv.vedio.VideoItem;

import io.vov.vitamio.Vitamio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.codec.text.ResponseDecoder;

public class YCSPVideoActivity extends BasesActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, ItemActionListener, Refreshable,
		ItemClickListener, Loadable, ItemSelectListener, ChildClickListener,
		SelectListener, OnRefreshListener2 {
	/**
	 * Static reference to the most recently created activity, set in onCreate and never cleared
	 * here.
	 */
	public static YCSPVideoActivity instance;

	CommonVideoView videoView;
	private ListView listView;
	PullToRefreshListView pullToRefreshList;
	EditText commentEdit;
	ImageView sendButton;
	private LinearLayout topLayout, hiddenLayout, bottomLayout;
	LinearLayout commentLayout;
	private RelativeLayout headerLayout;
	private ImageView coverButton;
	private TextView titleView, nameView, uploaderView, praiseCountView,
			authorView, descriptionView;
	TextView favoriteView;
	private ImageView shareView, commentView;
	private HomeAdapter adapter;
	ArrayList adapterItems, relatedList;
	/**
	 * onCreate sets all three false; onPullUp sets isLandscape and isLoggedIn to true before it
	 * requests comments again.
	 */
	boolean isLoggedIn, isFavorited, isLandscape;
	ImageView coverImage;
	/**
	 * Index bound used only when the avatar popup's height is estimated in onChildClick.
	 */
	private int maxSubItems = 2;
	/**
	 * commentPage starts at 0 and is reset to 0 by onPullDown; loadEpisodeList compares it with
	 * pageSize (20) to decide whether the header rows are added again.
	 */
	int playCount, currentPosition, commentPage, pageSize;
	private boolean expanded, popupLaidOut;
	private UserInfoPopup userInfoPopup;
	/**
	 * Each starts as "" in onCreate. videoInfoJson is parsed as an array of episode entries,
	 * commentsJson as an array of crew entries, relatedJson as an array of comment entries,
	 * playUrlJson as an object holding "videourl", and videoDetailJson as the object holding the
	 * video's title, url and counts.
	 */
	String videoInfoJson, commentsJson, relatedJson, playUrlJson,
			videoDetailJson, resId, classCode, account, nickname;
	ContentItemVo videoInfo;

	private String resName, authorName;
	String authorId;

	/**
	 * Request threads are kept in fields so that onDestroy can interrupt every one that was
	 * started; the like and state requests are replaced by a new thread on each action.
	 */
	private ResourceRequestThread videoInfoThread;
	private ListRequestThread commentsThread;
	private ResourceListRequestThread relatedThread;
	private PagedCommentRequestThread danmuThread;
	ResStateRequest sendCommentThread;
	CommentRequest commentPostThread;
	private LikeRequest addPraiseThread;
	private AdVideoRequest playInfoThread;
	private ResViewRequest followThread;
	private PublishResRequest shareThread;
	SharedPreferences userPrefs;
	SharedPreferences.Editor userPrefsEditor;

	private ChatConnection conn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_ycsp_video);
		videoView = (CommonVideoView) findViewById(R.id.player);
		topLayout = (LinearLayout) this.findViewById(R.id.topLayout);
		coverButton = (ImageView) this.findViewById(R.id.actor_video_cover_btn);
		hiddenLayout = (LinearLayout) this.findViewById(R.id.hiddenLayout);
		bottomLayout = (LinearLayout) this.findViewById(R.id.bottomLayout);
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.commentListView);

		titleView = (TextView) findViewById(R.id.telecast_title);
		nameView = (TextView) findViewById(R.id.actor_name);
		uploaderView = (TextView) findViewById(R.id.uploader);
		authorView = (TextView) findViewById(R.id.author);
		descriptionView = (TextView) findViewById(R.id.description);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		sendButton = (ImageView) findViewById(R.id.sendButton);

		shareView = (ImageView) findViewById(R.id.shareView);
		commentView = (ImageView) findViewById(R.id.commentView);
		praiseCountView = (TextView) findViewById(R.id.paiseCount);
		favoriteView = (TextView) findViewById(R.id.favoriteView);

		// Any extra may be missing and then reads as null; authorName and resName are checked
		// before display, while resId goes unchecked to every request and to the chat messages.
		resId = getIntent().getStringExtra("resid");
		classCode = getIntent().getStringExtra("classcode");
		authorId = getIntent().getStringExtra("authorid");
		authorName = getIntent().getStringExtra("authorname");
		resName = getIntent().getStringExtra("resname");

		coverImage = new ImageView(this);
		// An empty "account" string stands for no logged-in user throughout the activity; onResume
		// reads it again so that a login made in LoginActivity takes effect on return.
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		userPrefsEditor = userPrefs.edit();
		account = userPrefs.getString("account", "");
		nickname = userPrefs.getString("nickname", "");

		instance = this;
		expanded = false;
		popupLaidOut = false;
		isLandscape = false;
		isFavorited = false;
		isLoggedIn = false;

		playCount = 0;
		currentPosition = 0;
		commentPage = 0;
		pageSize = 20;

		videoInfoJson = "";
		relatedJson = "";
		playUrlJson = "";
		videoDetailJson = "";
		commentsJson = "";
		playUrlJson = "";

		// The receiver listens for the same action that load() broadcasts, so this activity
		// receives its own danmu broadcasts.
		playReceiver = new DanmuReceiver2(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syrotix.weixiamitv.main.playVideoNewActivity");
		registerReceiver(playReceiver, filter);

		pullToRefreshList.setOnTouchListener(new FocusTouchListener2(this));
		commentLayout.setOnTouchListener(new VideoTouchFocusListener(this));
		commentEdit.setOnTouchListener(new CommentTouchClearListener(this));
		commentEdit.setOnFocusChangeListener(new FocusBackgroundListener(this));

		CommentLengthWatcher commentWatcher = new CommentLengthWatcher(this);
		// The bottom dialog's input field is also the text that sendComment reads and sends over
		// the chat connection.
		bottomDialog.inputField.addTextChangedListener(commentWatcher);

		// The casts register this activity with the player as its main.adapter Loadable and
		// Refreshable, whose methods here are load and refresh.
		videoView.setPlayerCallback((com.syrotix.weixiamitv.main.adapter.Loadable) this);
		videoView
				.setListener((com.syrotix.weixiamitv.main.adapter.Refreshable) this);

		if (authorName != null) {
			uploaderView.setText("上传作者:" + authorName);
		}
		if (resName != null) {
			nameView.setText(resName);
		}

		coverButton.setOnClickListener(this);

		userInfoPopup = new UserInfoPopup(this);

		hiddenLayout.setVisibility(View.GONE);
		// The layout starts in the portrait, non-full-screen state; onConfigurationChanged
		// switches it later.
		videoView.exitFullScreen();
		// Records a statistics event labelled with the resource name.
		StatService.onEvent(YCSPVideoActivity.this, "20160805163810", resName,
				1);
		favoriteView.setOnClickListener(new PraiseClickListener2(this));
		shareView.setOnClickListener(new ThumbsUpClickListener(this));
		commentView.setOnClickListener(new VideoActionClickListener(this));
		bottomDialog.iconView.setOnClickListener(new CommentSubmitClickListener(this));
		sendButton.setOnClickListener(new CommentSendClickListener(this));

		// The divider height, transparent selector and zero cache colour hint remove the list's
		// default divider, highlight and scroll background.
		listView = (ListView) pullToRefreshList.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);

		adapterItems = new ArrayList();
		adapter = new HomeAdapter(this, adapterItems, this, this, this);
		adapter.setChildClickListener(this);
		adapter.setTabSelectListener(this);
		listView.setAdapter(adapter);
		// BOTH enables both directions: pulling down calls onPullDown and pulling up calls
		// onPullUp, through this activity as OnRefreshListener2.
		pullToRefreshList.setMode(PullMode.BOTH);
		pullToRefreshList.setOnRefreshListener(this);
		loadingView.show();

		// The five requests run concurrently, so their results can arrive in any order; uncaught
		// exceptions in each thread go to crashHandler.
		videoInfoThread = new ResourceRequestThread(this);
		videoInfoThread.resId = resId;
		videoInfoThread.setUncaughtExceptionHandler(crashHandler);
		videoInfoThread.start();

		playInfoThread = new AdVideoRequest(this);
		playInfoThread.resId = resId;
		playInfoThread.setUncaughtExceptionHandler(crashHandler);
		playInfoThread.start();

		commentsThread = new ListRequestThread(this);
		commentsThread.setRequestParams(authorId, resName);
		commentsThread.setUncaughtExceptionHandler(crashHandler);
		commentsThread.start();

		relatedThread = new ResourceListRequestThread(this);
		relatedThread.resId = resId;
		relatedThread.setUncaughtExceptionHandler(crashHandler);
		relatedThread.start();

		danmuThread = new PagedCommentRequestThread(this);
		danmuThread.resId = resId;
		danmuThread.setUncaughtExceptionHandler(crashHandler);
		danmuThread.start();

		openChatConnection();
	}

	/**
	 * Opens the chat connection, in onCreate and again on resume after a pause closed it. The first
	 * message (msgtype "1") names the resource, and comments later go out as msgtype "2" in
	 * sendComment.
	 */
	private void openChatConnection() {
		ChatConfig config = new ChatConfig();
		config.callback = new MessageResponseCallback(this);
		config.host = ServerConfig.host;
		config.port = ServerConfig.chatPort;
		conn = new ChatConnection(config);

		JSONObject msgJson = new JSONObject();
		try {
			msgJson.put("msgtype", "1");
			msgJson.put("resid", resId);
			// Only put can throw here; in that case conn is already assigned but no opening
			// message has been sent.
			conn.send(ResponseDecoder.encode(msgJson.toString(), "UTF-8"));
		} catch (JSONException e) {
			Logger.errorWithException("JSONException", e);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.actor_video_cover_btn:
			StatService.onEvent(YCSPVideoActivity.this, "20160805163814",
					"pass", 1);
			// expanded toggles the cover panel: when expanded, hiddenLayout is shown and the
			// bottom bar and comment list are hidden, and the button icon shows the opposite
			// state.
			if (expanded == false) {
				hiddenLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
				pullToRefreshList.setVisibility(View.GONE);
				coverButton
						.setImageResource(R.drawable.common_full_pic_shouqi_down_selector);
				overridePendingTransition(R.anim.common_bottom_to_up,
						R.anim.common_up_to_bottom);
				expanded = true;
			} else {
				hiddenLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				pullToRefreshList.setVisibility(View.VISIBLE);
				coverButton
						.setImageResource(R.drawable.common_full_pic_shouqi_selector);
				overridePendingTransition(R.anim.common_bottom_to_up,
						R.anim.common_up_to_bottom);
				expanded = false;
			}
			break;
		}
	}

	@Override
	public void onResume() {
		Logger.error("onResume");
		account = userPrefs.getString("account", "");
		// onCreate has already opened a connection, so this only reconnects after onPause has
		// closed it and set conn to null.
		if (conn == null) {
			openChatConnection();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		Logger.error("onPause");
		// The chat connection is closed on every pause; onResume opens it again.
		if (null != conn) {
			conn.close();
			conn = null;
		}
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// commentLayout is hidden in both orientations; only the bottom and top bars come back in
		// portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoView.enterFullScreen();
			bottomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
		} else {
			videoView.exitFullScreen();
			bottomLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onChildClick(View view, int position, int id) {

		switch (id) {
		case R.id.avatar:
			// popupLaidOut is never set to true in this class, so the popup size is measured again
			// on every avatar click.
			if (!popupLaidOut) {
				// Base height is the header, top bar and comment bar heights plus a fixed 600
				// pixels; the visible list rows are added below.
				int popupHeight = headerLayout.getHeight()
						+ topLayout.getHeight() + commentLayout.getHeight()
						+ 600;
				int relatedCommentHeight = 0;
				View item = listView.getChildAt(0);

				if (item != null) {
					int index = listView.getFirstVisiblePosition();

					// getTop of the first visible child is zero or negative once the list has
					// scrolled, so a partly hidden first row reduces the total.
					relatedCommentHeight += item.getTop();
					if (index == 0) {
						// At the top of the list, rows 0 to maxSubItems (three rows when
						// maxSubItems is 2) are built by the adapter and measured unconstrained,
						// because their on-screen height may not be settled yet.
						for (int i = 0; i <= maxSubItems; i++) {
							View view1 = adapter.getView(i, null, listView);
							view1.measure(
									View.MeasureSpec.makeMeasureSpec(0,
											View.MeasureSpec.UNSPECIFIED),
									View.MeasureSpec.makeMeasureSpec(0,
											View.MeasureSpec.UNSPECIFIED));
							relatedCommentHeight += view1.getMeasuredHeight();
						}
					} else {
						// When scrolled, existing children are read directly: with first visible
						// index 1 the loop reads children 0 to 2, and with index 2 it reads
						// children 0 to 1.
						for (int i = 0; i <= maxSubItems - index + 1; i++) {
							relatedCommentHeight += listView.getChildAt(i)
									.getHeight();
						}
					}
					popupHeight += relatedCommentHeight;
				}

				Display display = getWindowManager().getDefaultDisplay();
				UserInfoPopup popup = userInfoPopup;
				DisplayMetrics metrics = new DisplayMetrics();
				// The new DisplayMetrics is replaced by the resources' metrics, and only its pixel
				// width is passed to the popup.
				metrics = getResources().getDisplayMetrics();
				popup.initPopup(metrics.widthPixels, popupHeight);
			}

			// position indexes videoItems, the AvatarItem list built in loadEpisodeList, not
			// adapterItems.
			userInfoPopup.bindUserInfo(new UserInfo(((AvatarItem) videoItems
					.get(position)).getName(), ((AvatarItem) videoItems.get(position))
					.getBirthday(), ((AvatarItem) videoItems.get(position)).getSummary(),
					((AvatarItem) videoItems.get(position)).getOrigin(),
					((AvatarItem) videoItems.get(position)).getType(),
					((AvatarItem) videoItems.get(position)).getImageUrl()));
			userInfoPopup.showAt(view);
			break;
		}
	}

	/**
	 * Message.obtain reuses a pooled Message; the content goes in obj and msgType in what.
	 * onDestroy removes only pending messages whose what is 0.
	 */
	public final void sendMessageToHandler(String content, int msgType) {
		Message msg = Message.obtain();
		msg.obj = content;
		msg.what = msgType;
		handler.sendMessage(msg);
	}

	private Handler handler = new VideoEventHandler(this);

	public final void loadVideoDetail() {
		try {
			JSONObject epDetailObject = new JSONObject(videoDetailJson);
			// The copy through toString has the same keys; getString throws JSONException for any
			// missing key, and then the player path, title and counts are all left unset.
			JSONObject videoObject = new JSONObject(epDetailObject.toString());
			videoInfo = new ContentItemVo(
					nullToEmpty(videoObject.getString("classcode")),
					nullToEmpty(videoObject.getString("title")),
					nullToEmpty(videoObject.getString("resurl")),
					nullToEmpty(videoObject.getString("authorname")),
					nullToEmpty(videoObject.getString("zan")),
					nullToEmpty(videoObject.getString("preimgurl")),
					nullToEmpty(videoObject.getString("playcounts")));
			// setPreimg receives the "resname" value, and getPreimg later supplies the title text.
			videoInfo.setPreimg(nullToEmpty(videoObject.getString("resname")));
			videoInfo
					.setSummary(nullToEmpty(videoObject.getString("resdetail")));
			videoView.setVideoPath(videoInfo.getResurl());

			// With a non-empty value, it is loaded as an image into coverImage and a delayed
			// thread starts; otherwise the player view gets the default bg drawable.
			if (videoInfo.getResdetail1() != null
					&& !videoInfo.getResdetail1().equals("")) {
				ImageLoadHelper.loadImage(videoInfo.getResdetail1(), coverImage);
				new DelayedBackgroundThread2(YCSPVideoActivity.this).start();
			} else {
				videoView.videoView.setBackgroundDrawable(getBaseContext()
						.getResources().getDrawable(R.drawable.bg));
			}

			videoView.exitFullScreen();
			titleView.setText(videoInfo.getPreimg());
			// A non-numeric value makes parseInt throw NumberFormatException, which this catch
			// block does not handle; the same holds for formatCount below.
			if (videoInfo.getNum() != null && !videoInfo.getNum().equals("")) {
				this.playCount = Integer.parseInt(videoInfo.getNum());
			}
			praiseCountView.setText(formatCount(videoInfo.getResurl2()));
			favoriteView.setText(formatCount(videoInfo.getNum()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This builds the adapter rows in a fixed order: the episode tab bar (when there are
	 * episodes), the publish line, the actors line, the load line, and then the related comments.
	 * A later page of comments (commentPage past pageSize) only appends its comments.
	 * Any JSON entry that lacks one of the read keys makes getString throw, and every row added
	 * after that point is skipped.
	 */
	public final void loadEpisodeList() {
		try {
			if (commentPage <= pageSize && videoInfoJson != null && !videoInfoJson.equals("")) {
				JSONArray episodeArray = new JSONArray(videoInfoJson);
				for (int i = 0; i < episodeArray.length(); ++i) {
					Object episode = episodeArray.get(i);
					JSONObject episodeObject = new JSONObject(episode.toString());
					ChildItem item = new ChildItem(
							nullToEmpty(episodeObject.getString("resduration")),
							nullToEmpty(episodeObject.getString("subindex")),
							nullToEmpty(episodeObject.getString("classcode")),
							nullToEmpty(episodeObject.getString("resid")),
							nullToEmpty(episodeObject.getString("livedevid")),
							nullToEmpty(episodeObject.getString("tag")),
							nullToEmpty(episodeObject.getString("classname")),
							nullToEmpty(episodeObject.getString("resdesc")),
							nullToEmpty(episodeObject.getString("resps")),
							nullToEmpty(episodeObject.getString("showtype")),
							nullToEmpty(episodeObject.getString("title")),
							nullToEmpty(episodeObject.getString("zan")),
							nullToEmpty(episodeObject.getString("resname")),
							nullToEmpty(episodeObject.getString("authorid")),
							nullToEmpty(episodeObject.getString("filename")),
							nullToEmpty(episodeObject.getString("filetype")),
							nullToEmpty(episodeObject.getString("resdetail")),
							nullToEmpty(episodeObject.getString("preimgurl")),
							nullToEmpty(episodeObject.getString("playcounts")),
							nullToEmpty(episodeObject.getString("preimgwh")),
							nullToEmpty(episodeObject.getString("resurl")));
					// Turns subindex into a Chinese episode label: 7 gives 第七集, 10 gives 第十集, 15
					// gives 第十五集, and 23 gives ten=2, bit=3, so 第二十三集. Only values 1 to 99 work; 0
					// or 100 and above index outside the nine-entry array.
					if (episodeObject.getString("subindex") != null
							&& !episodeObject.getString("subindex").equals("")) {
						String title = "第";
						String num[] = { "一", "二", "三", "四", "五", "六", "七",
								"八", "九" };
						int index = Integer.parseInt(episodeObject.getString(
								"subindex").trim());
						String chineseNum = "";
						if (index < 10) {
							chineseNum = title + num[index - 1];
						} else if (index < 20) {
							chineseNum = title + "十";
							int unit = index % 10;
							if (unit > 0) {
								chineseNum += num[unit - 1];
							}
						} else {
							int ten = (index / 10);
							int bit = (index % 10);
							chineseNum = title + num[ten - 1] + "十";
							if (bit > 0) {
								chineseNum += num[bit - 1];
							}
						}
						item.setEpisodeTitle(chineseNum + "集");
					}
					// The item is added even when subindex is empty; it then has no episode title.
					commentItems.add(item);
				}
				// An empty episode list adds no episode tab bar.
				if (!commentItems.isEmpty()) {
					// introLabel is reset only by onPullDown, so a second call without it appends
					// the description again.
					introLabel += ((ChildItem) commentItems.get(0)).getDescription();
					descriptionView.setText(introLabel);
					CommentItem tabBar = new CommentItem(commentItems, (byte) 0);
					adapterItems.add(tabBar);
				}
			}

			CommentItem publishLine = new CommentItem(6);
			publishLine.setResId(resId);
			publishLine.setResName(resName);
			// The publish line is marked as the owner's only when authorId and account are both
			// non-empty and equal.
			if (authorId != null && account != null && !authorId.equals("") && !account.equals("") && authorId.equals(account)) {
				publishLine.setOwner(true);
			} else {
				publishLine.setOwner(false);
			}
			if (commentPage <= pageSize) {
				adapterItems.add(publishLine);
			}

			if (commentPage <= pageSize && commentsJson != null && !commentsJson.equals("")) {
				JSONArray actorArray = new JSONArray(commentsJson);
				for (int i = 0; i < actorArray.length(); ++i) {
					Object actor = actorArray.get(i);
					JSONObject actorObject = new JSONObject(actor.toString());
					AvatarItem profile = new AvatarItem(
							nullToEmpty(actorObject.getString("summary")),
							nullToEmpty(actorObject.getString("birthday")),
							nullToEmpty(actorObject.getString("resid")),
							nullToEmpty(actorObject.getString("resname")),
							nullToEmpty(actorObject.getString("origin")),
							nullToEmpty(actorObject.getString("authorname")),
							nullToEmpty(actorObject.getString("type")),
							nullToEmpty(actorObject.getString("imgurl")));
					// Each crew name is appended with a trailing space, so two names A and B give
					// 主创人员:A B .
					actorsLabel += profile.getName() + " ";
					videoItems.add(profile);
				}

				authorView.setText(actorsLabel);
				CommentItem actorsLine = new CommentItem(videoItems);
				adapterItems.add(actorsLine);
			}

			if (commentPage <= pageSize) {
				CommentItem loadLine = new CommentItem(2);
				adapterItems.add(loadLine);
			}

			// The comment rows are appended on every page, while the header rows above are skipped
			// once commentPage exceeds pageSize.
			if (relatedJson != null && !relatedJson.equals("")) {
				JSONArray relatedArray = new JSONArray(relatedJson);
				for (int i = 0; i < relatedArray.length(); ++i) {
					Object related = relatedArray.get(i);
					JSONObject relatedObject = new JSONObject(related
							.toString());
					// The sixth argument is always empty and the last is always false for these
					// comment rows.
					CommentItem listItem = new CommentItem(
							nullToEmpty(relatedObject.getString("userid")),
							nullToEmpty(relatedObject.getString("nickname")),
							nullToEmpty(relatedObject.getString("time")),
							nullToEmpty(relatedObject.getString("comment")),
							nullToEmpty(relatedObject.getString("zan")),
							"",
							nullToEmpty(relatedObject.getString("flag")),
							nullToEmpty(relatedObject.getString("state")),
							nullToEmpty(relatedObject.getString("id")), false);
					adapterItems.add(listItem);
				}
			}

			// A first page ends the pull-refresh indicator through refreshComments; a later page
			// starts a DelayAsyncTask and only notifies the adapter.
			if (commentPage <= pageSize) {
				refreshComments();
			} else {
				new DelayAsyncTask(YCSPVideoActivity.this, (byte) 0).execute();
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void loadVideoUrl() {
		try {
			if (playUrlJson != null && !playUrlJson.equals("")) {
				JSONObject playUrlObject = new JSONObject(playUrlJson);
				JSONObject playUrlItem = new JSONObject(playUrlObject
						.toString());
				// The VideoItem holds videourl, resid and showtime, and its getTitle value is what
				// the player is given as the url.
				VideoItem video = new VideoItem(
						nullToEmpty(playUrlItem.getString("videourl")),
						nullToEmpty(playUrlItem.getString("resid")),
						nullToEmpty(playUrlItem.getString("showtime")), "");
				videoView.setVideoUrl(video.getTitle());
			} else {
				// Without play-url data the player is switched out of local mode instead; the
				// delayed refresh thread below starts in both cases.
				videoView.setLocalMode(Boolean.valueOf(false));
			}
			new DelayedRefreshThread3(YCSPVideoActivity.this).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * commentItems holds the ChildItem episode entries and videoItems the AvatarItem crew entries;
	 * the two labels are prefixes that the loaders append to.
	 */
	private ArrayList commentItems = new ArrayList();
	private ArrayList videoItems = new ArrayList();
	private String actorsLabel = "主创人员:";
	private String introLabel = "视频简介:";

	/**
	 * Formats the current time in the default locale with a year-month-day pattern and trailing
	 * spaces.
	 */
	public static String currentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
		return format.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Returns "0" for null or empty input, the plain number below 10000, and otherwise
	 * tenthousands rounded to one decimal with 万: 123456 gives 12.3456, rounded to 12.3, so
	 * "12.3万"; 150000 gives "15.0万".
	 */
	private static String formatCount(String value) {
		String formatValue = "";
		if (value == null || value.equals("")) {
			formatValue = "0";
		} else {
			int num = Integer.parseInt(value.trim());
			if (num < 10000) {
				formatValue = "" + num;
			} else {
				double wan = roundToOneDecimal((double) num / 10000);
				formatValue = "" + wan + "万";
			}
		}
		return formatValue;

	}

	/**
	 * The loop runs once because sweetnesses is 0, so the pattern is "#.0": one decimal with
	 * DecimalFormat's default half-even rounding. Locale.US keeps '.' as separator so parseDouble
	 * can read the result; 12.3456 gives "12.3" and 12.3.
	 */
	public static double roundToOneDecimal(double value) {
		String temp = "#.";
		int sweetnesses = 0;
		for (int j = 0; j <= sweetnesses; j++) {
			temp += "0";
		}
		NumberFormat formatter = new DecimalFormat(temp, new DecimalFormatSymbols(Locale.US));
		String aString = formatter.format(value);
		return Double.parseDouble(aString.trim());
	}

	@Override
	public final void showToast(String message) {
		Toast.makeText(YCSPVideoActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Notifies the adapter first, then tells the pull-to-refresh view the refresh is finished so
	 * its indicator hides.
	 */
	public final void refreshComments() {
		adapter.notifyDataSetChanged();
		pullToRefreshList.onRefreshComplete();
	}

	public final void sendComment() {
		JSONObject msgJson = new JSONObject();
		try {
			msgJson.put("msgtype", "2");
			msgJson.put("resid", resId);
			msgJson.put("msg", bottomDialog.inputField.getText().toString().trim());
			// While paused there is no connection; the comment itself is already posted.
			if (conn != null)
				conn.send(ResponseDecoder.encode(msgJson.toString(), "UTF-8"));
		} catch (JSONException e) {
			Logger.errorWithException("JSONException", e);
		}
	}

	/**
	 * The gesture callbacks all return false or do nothing, so this listener never consumes a
	 * touch.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final void onItemAction(int position, int targetView,
			String commentId, String state, boolean invalidAction) {
		switch (targetView) {
		// Only the action view of a row is handled; invalidAction shows a toast that reviewed
		// content cannot be liked yet, and no request is sent.
		case R.id.action:
			if (invalidAction) {
				showToast("审核内容，暂时无法点赞！");
			} else {
				// An empty account means no logged-in user, so the user is sent to login instead of
				// starting the like request. currentPosition remembers which row was liked.
				if (account != null && !account.equals("")) {
					StatService.onEvent(YCSPVideoActivity.this, "20160805163807",
							"pass", 1);
					addPraiseThread = new LikeRequest(this);
					currentPosition = position;
					LikeRequest.setParams(addPraiseThread, resId, account,
							commentId);
					addPraiseThread.setUncaughtExceptionHandler(crashHandler);
					addPraiseThread.start();
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("classtype", "YCSPVideoActivity");
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public final void refresh() {

		// Starts the view-count and publish requests for resId; neither result is read here.
		followThread = new ResViewRequest(this);
		followThread.resId = resId;
		followThread.setUncaughtExceptionHandler(crashHandler);
		followThread.start();

		shareThread = new PublishResRequest(this);
		PublishResRequest.setParams(shareThread, resId);
		shareThread.setUncaughtExceptionHandler(crashHandler);
		shareThread.start();

		// Show the count increased by one
		String zanString = videoInfo.getResurl2();
		if (zanString == null || zanString.trim().equals("")) {

		} else {
			int zanNum = Integer.parseInt(zanString) + 1;
			praiseCountView.setText(formatCount(zanNum + ""));
		}
	}

	@Override
	public final void onItemSelected(int targetView, String state) {
		switch (targetView) {

		case R.id.shareView:
		case R.id.favoriteView:
			sendCommentThread = new ResStateRequest(this);
			// Unlike onItemClick, the account is read fresh from preferences here rather than from
			// the cached field.
			String userName = userPrefs.getString("account", "");
			if (userName != null && !userName.equals("")) {
				ResStateRequest.setParams(sendCommentThread, resId, userName,
						state);
				sendCommentThread.setUncaughtExceptionHandler(crashHandler);
				sendCommentThread.start();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "YCSPVideoActivity");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public final void onItemClick(int targetView, String state) {
		switch (targetView) {

		case R.id.shareView:
		case R.id.favoriteView:
			sendCommentThread = new ResStateRequest(this);
			// Uses the account field, which is refreshed only in onCreate and onResume.
			if (account != null && !account.equals("")) {
				ResStateRequest.setParams(sendCommentThread, resId, account,
						state);
				sendCommentThread.setUncaughtExceptionHandler(crashHandler);
				sendCommentThread.start();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "YCSPVideoActivity");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public final void load() {
		// Broadcasts the current danmu text with the action registered in onCreate, so
		// DanmuReceiver2 here and any other receiver of that action get it.
		Intent intent = new Intent();
		intent.setAction("com.syrotix.weixiamitv.main.playVideoNewActivity");
		intent.putExtra("danmu", AppGlobals.danmuText);
		System.out.println("原创视频弹幕发送内容="+AppGlobals.danmuText);
		sendBroadcast(intent);
		
	}

	private DanmuReceiver2 playReceiver;

	@Override
	public final void onSelected(int position, String value) {
		StatService.onEvent(YCSPVideoActivity.this, "20160805163813", "pass", 1);
		// position indexes commentItems, the episode list, and the selected episode's url is
		// loaded into the player.
		videoView.loadVideo(((ChildItem) commentItems.get(position)).getUrl());
		// Each selection shows only the selected episode's description.
		introLabel = "视频简介:" + ((ChildItem) commentItems.get(position)).getDescription();
		descriptionView.setText(introLabel);
	}

	@Override
	public final void onPullDown() {
		// A refresh rebuilds the list from the episodes and crew already fetched and the first
		// page of comments.
		commentPage = 0;
		// Clearing the three lists lets loadEpisodeList rebuild them instead of appending
		// duplicates.
		adapterItems.clear();
		commentItems.clear();
		videoItems.clear();
		introLabel = "视频简介:";
		actorsLabel = "主创人员:";
		onPullUp();
	}

	@Override
	public final void onPullUp() {
		// Only the comments are fetched again, so the other two flags of the 111 gate are set here.
		isLandscape = true;
		isLoggedIn = true;
		// A new thread is created for each pull, because a started Thread cannot be started again.
		danmuThread = new PagedCommentRequestThread(this);
		danmuThread.resId = resId;
		danmuThread.setUncaughtExceptionHandler(crashHandler);
		danmuThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// interrupt only signals each thread; a request already running may still finish and
		// deliver its result.
		if (null != videoInfoThread) {
			videoInfoThread.interrupt();
		}
		if (null != commentsThread) {
			commentsThread.interrupt();
		}
		if (null != relatedThread) {
			relatedThread.interrupt();
		}
		if (null != danmuThread) {
			danmuThread.interrupt();
		}
		if (null != sendCommentThread) {
			sendCommentThread.interrupt();
		}
		if (null != commentPostThread) {
			commentPostThread.interrupt();
		}
		if (null != addPraiseThread) {
			addPraiseThread.interrupt();
		}
		if (null != playInfoThread) {
			playInfoThread.interrupt();
		}
		if (null != followThread) {
			followThread.interrupt();
		}
		if (null != shareThread) {
			shareThread.interrupt();
		}
		// Only pending messages with what 0 are removed; other message types may still reach the
		// handler.
		handler.removeMessages(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		// Key code 4 is the back key: the chat connection is closed, the activity finishes and
		// true consumes the event. conn is not set to null here, so onPause finds it again and
		// calls close a second time.
		if (keyCode == 4) {
			 Logger.error("onPause");
			 if (null != conn) {
			 conn.close();
			 }
			 finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	/**
	 * Initializes ShareSDK and shows the one-key share panel with fixed title, text and comment,
	 * the share url from ShareConfig, and the app name as site.
	 */
	static void access$7100(YCSPVideoActivity activity) {
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		ShareConfig shareInfo = new ShareConfig();
		share.disableSSOWhenAuthorize();
		share.setTitle("分享");
		share.setTitleUrl("http://sharesdk.cn");
		share.setText("我是分享文本");
		share.setUrl(shareInfo.shareUrl);
		share.setComment("我是测试评论文本");
		share.setSite(activity.getString(R.string.app_name));
		share.setSiteUrl("http://www.sharesdk.cn");
		share.show(activity);
	}
}

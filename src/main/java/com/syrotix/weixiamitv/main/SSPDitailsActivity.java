/*
 * Shows one uploaded photo set: the images at the resurl extra are downloaded into a local folder
 * and shown in a carousel, while worker threads fetch the resource's details and its comment list.
 * Each worker gets a reference to the activity, postToHandler hands a response string and a code
 * to DetailMessageHandler, and loadDetail and loadComments parse the JSON held in detailJson and
 * commentJson. The adapter, the pull-to-refresh list and the toolbar buttons call back into the
 * listener methods here. Those methods start further threads for likes and praise, or open
 * LoginActivity when no account is saved. onDestroy interrupts each of the five thread fields that
 * is not null.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.live.ShareConfig;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.syrotix.weixiamitv.main.adapter.Releasable;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.util.FileDownloader;
import com.syrotix.weixiamitv.util.ImageFileManager;
import com.syrotix.weixiamitv.view.PhotoCarouseView;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.BannerItem;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.ContentItemVo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSPDitailsActivity extends BasesActivity implements View.OnClickListener, ItemActionListener, Refreshable,
		ItemClickListener, ItemSelectListener, Releasable, OnRefreshListener2 {

	private TitleView titleView;
	private ImageView backButton;
	private TextView nameText;
	TextView playCountText;
	private ImageView likeButton;
	private ImageView shareButton;
	private PhotoCarouseView carousel;
	private TextView authorText;
	private TextView titleText;
	private LinearLayout commentLayout;
	PullToRefreshListView refreshList;
	private ListView listView;
	private HomeAdapter listAdapter;

	/**
	 * Folder under external storage that the downloader saves into and that release scans for
	 * images; onCreate passes it to the file cache and clears it before each download.
	 */
	private String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "weixiamitv";
	private ArrayList imageFiles = new ArrayList();

	private String fileName;
	private ResourceFetchThread2 resourceLoader;
	private ContentItemVo resDetail;
	private ImageFileManager fileCache;
	/**
	 * Row index of the last comment whose like was sent from onItemAction; 0 until then.
	 */
	int clickedPosition;

	ArrayList items;
	String detailJson, commentJson;
	/**
	 * pageSize is fixed at 20, and loadedCount is set to 0 in onCreate and on pull-down;
	 * loadComments compares the two to choose between adding a header item and running
	 * RefreshTask.
	 */
	int playCount, pageSize, loadedCount;
	private ListLoadThread commentLoader;
	PraiseStateThread zanLoader;
	CommentPostThread2 replyLoader;
	private LikeThread2 commentPoster;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private String resUrl, title, resName, authorName, resDetailText;
	String resId, account, nickname, userId;
	EditText commentInput;
	private ImageView sendButton;
	/**
	 * Receives the Messages built by postToHandler; onDestroy removes its pending messages with
	 * code 0.
	 */
	private Handler handler = new DetailMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssp_details_lay);

		titleView = (TitleView) findViewById(R.id.title_bar);
		carousel = (PhotoCarouseView) findViewById(R.id.carousel);
		authorText = (TextView) findViewById(R.id.author_text);
		titleText = (TextView) findViewById(R.id.title_text);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
		commentInput = (EditText) findViewById(R.id.comment_input);
		sendButton = (ImageView) findViewById(R.id.send_button);

		backButton = (ImageView) findViewById(R.id.back_button);
		nameText = (TextView) findViewById(R.id.name_text);
		playCountText = (TextView) findViewById(R.id.playcount_text);
		likeButton = (ImageView) findViewById(R.id.like_button);
		shareButton = (ImageView) findViewById(R.id.share_button);

		backButton.setOnClickListener(this);
		titleView.leftButton.setOnClickListener(this);

		detailJson = "";
		commentJson = "";
		playCount = 0;
		clickedPosition = 0;
		loadedCount = 0;
		pageSize = 20;

		fileCache = new ImageFileManager();
		listView = (ListView) refreshList.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(0);

		items = new ArrayList();
		listAdapter = new HomeAdapter(this, items, this, this, this);
		listView.setAdapter(listAdapter);

		// BOTH allows pulling from either end of the list; this activity handles the two
		// directions in onPullDown and onPullUp.
		refreshList.setMode(PullMode.BOTH);
		refreshList.setOnRefreshListener(this);

		// These values are read once here, while onItemClick reads the preferences again so that
		// it sees an account saved by a login after this screen opened.
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		account = prefs.getString("account", "");
		nickname = prefs.getString("nickname", "");

		resUrl = getIntent().getStringExtra("resurl");
		// Without a resurl extra nothing is downloaded, the loading view is not shown and fileName
		// stays null.
		if (resUrl != null) {
			loadingView.show();
			fileCache.setDirectory(downloadDir);
			fileCache.clearDirectory();

			FileDownloader downloader = new FileDownloader(this);
			downloader.setCallback(this);
			downloader.setSavePath(downloadDir);
			downloader.download(resUrl);
			// fileName is the last '/'-separated segment, so "a/b/c.jpg" gives "c.jpg".
			String[] coms = resUrl.split("/");
			fileName = coms[coms.length - 1];
		}

		resId = getIntent().getStringExtra("resid");
		title = getIntent().getStringExtra("title");
		authorName = getIntent().getStringExtra("authorname");
		resDetailText = getIntent().getStringExtra("resdetail");
		resName = getIntent().getStringExtra("resname");
		// Missing extras become empty strings; otherwise the concatenation below would read
		// "上传者:null" for an absent author.
		if (title == null) {
			title = "";
		}
		if (authorName == null) {
			authorName = "";
		}
		if (resName == null) {
			resName = "";
		}
		nameText.setText(resName);
		authorText.setText("上传者:" + authorName);
		titleText.setText(title);

		refreshList.setOnTouchListener(new KeyboardHideTouchListener(this));
		commentInput.setOnClickListener(new ClearInputClickListener(this));

		LengthLimitTextWatcher watcher = new LengthLimitTextWatcher(this);
		// The length watcher is attached to the base class's bottom-dialog input, not to
		// commentInput.
		bottomDialog.inputField.addTextChangedListener(watcher);

		// 记录自定义事件
		StatService.onEvent(this, "20160809100002", resName, 1);

		// A comment can be sent two ways, from the dialog's icon or from the inline send button,
		// and each has its own listener.
		bottomDialog.iconView.setOnClickListener(new CommentSubmitListener2(this));
		sendButton.setOnClickListener(new PlainCommentSubmitListener(this));

		playCountText.setOnClickListener(new PraiseClickListener(this));
		likeButton.setOnClickListener(new FavoriteClickListener(this));
		shareButton.setOnClickListener(new ToolbarClickListener(this));

		// The detail and comment threads start together with the same resId, so their results may
		// arrive in either order; each parse method updates its own views and state.
		resourceLoader = new ResourceFetchThread2(this);
		resourceLoader.resId = resId;
		resourceLoader.setUncaughtExceptionHandler(crashHandler);
		resourceLoader.start();

		commentLoader = new ListLoadThread(this);
		commentLoader.resId = resId;
		commentLoader.setUncaughtExceptionHandler(crashHandler);
		commentLoader.start();
	}

	/**
	 * Gives the current time in the default time zone, with Chinese year, month and day markers
	 * and the trailing spaces that are part of the pattern.
	 */
	public static String formatNow() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	@Override
	public void onClick(View v) {
		// The back arrow and the title bar's left button both close the screen; other ids are
		// ignored.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.header_leftButton:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Parses detailJson into resDetail and fills the name and play-count texts. Every getString
	 * runs before the constructor, so a missing key or an empty detailJson throws JSONException
	 * first, which is printed and leaves resDetail and the views unchanged.
	 */
	public final void loadDetail() {
		try {
			JSONObject object = new JSONObject(this.detailJson);
			JSONObject detailObj = new JSONObject(object.toString());
			this.resDetail = new ContentItemVo(nullToEmpty(detailObj.getString("classcode")),
					nullToEmpty(detailObj.getString("title")),
					nullToEmpty(detailObj.getString("resurl")),
					nullToEmpty(detailObj.getString("zan")),
					nullToEmpty(detailObj.getString("preimgurl")),
					nullToEmpty(detailObj.getString("playcounts")));

			this.nameText.setText(this.resDetail.getIndex());

			// playCount keeps its previous value when the count is null or empty.
			if ((this.resDetail.getNum() != null) && (!this.resDetail.getNum().equals(""))) {
				this.playCount = Integer.parseInt(this.resDetail.getNum());
			}

			// Counts of ten thousand or more are shown in units of 万
			String num = this.resDetail.getNum();
			String countText;
			if ((num != null) && (!num.equals(""))) {
				int count = Integer.parseInt(num.trim());
				// Below 10000 the number is shown as it is; otherwise it is divided by 10000 and
				// rounded, so 123456 gives 12.3456 and then "12.3万", and 10000 gives "1.0万".
				if (count < 10000) {
					countText = String.valueOf(count);
				} else {
					double tenThousands = roundOneDecimal(count / 10000.0);
					countText = tenThousands + "万";
				}
			} else {
				// A null or empty count is shown as "0".
				countText = "0";
			}
			this.playCountText.setText(countText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Opens the one-key share dialog
	static void showShare(SSPDitailsActivity activity) {
		// The SDK is initialised before the OnekeyShare is built; the link comes from
		// ShareConfig's shareUrl and the site name from the app_name string.
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		ShareConfig config = new ShareConfig();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("分享");
		oks.setTitleUrl("http://sharesdk.cn");
		oks.setText("我是分享文本");
		oks.setUrl(config.shareUrl);
		oks.setComment("我是测试评论文本");
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl("http://www.sharesdk.cn");
		oks.show(activity);
	}

	/**
	 * Rounds to one decimal by formatting and parsing the text back. The loop body runs once (i is
	 * only 0), so the pattern is "#.0". Locale.US makes '.' the separator that parseDouble
	 * expects, and DecimalFormat's default half-even rounding turns 1.25 into 1.2.
	 */
	public static double roundOneDecimal(double value) {
		String zeroStr = "#.";
		for (int i = 0; i <= 0; i++) {
			zeroStr += "0";
		}
		DecimalFormat df = new DecimalFormat(zeroStr, new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(value).trim());
	}

	/**
	 * Message.obtain takes a pooled message; the response goes in obj and the result code in what,
	 * so a worker thread can pass its result to the handler.
	 */
	public final void postToHandler(String resp, int what) {
		Message message = Message.obtain();
		message.obj = resp;
		message.what = what;
		this.handler.sendMessage(message);
	}

	/**
	 * Call after items has changed: the adapter redraws and the pull-to-refresh list leaves its
	 * refreshing state.
	 */
	public final void onDataLoaded() {
		this.listAdapter.notifyDataSetChanged();
		this.refreshList.onRefreshComplete();
	}

	@Override
	public final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Appends the comments parsed from commentJson to items. While loadedCount is at or below
	 * pageSize, as after onCreate or a pull-down (0 ≤ 20), a CommentItem(2) goes first and
	 * onDataLoaded ends the refresh; above it, RefreshTask runs instead. A null or empty
	 * commentJson adds only that first item. A missing key stops the loop, keeps the rows already
	 * added, and skips both refresh calls.
	 */
	public final void loadComments() {
		try {
			if (this.loadedCount <= this.pageSize) {
				CommentItem headerItem = new CommentItem(2);
				this.items.add(headerItem);
			}
			if ((this.commentJson != null) && (!this.commentJson.equals(""))) {
				JSONArray jsonArray = new JSONArray(this.commentJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					Object array = jsonArray.get(i);
					JSONObject jo = new JSONObject(array.toString());
					CommentItem commentItem = new CommentItem(nullToEmpty(jo.getString("userid")),
							nullToEmpty(jo.getString("nickname")),
							nullToEmpty(jo.getString("time")),
							nullToEmpty(jo.getString("comment")),
							nullToEmpty(jo.getString("zan")), "",
							nullToEmpty(jo.getString("flag")),
							nullToEmpty(jo.getString("state")),
							nullToEmpty(jo.getString("id")), false);
					this.items.add(commentItem);
				}
			}

			if (this.loadedCount <= this.pageSize) {
				onDataLoaded();
			} else {
				new RefreshTask(this, (byte) 0).execute(new Void[0]);
				this.listAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onItemAction(int position, int tag, String id2, String cid, boolean hot) {
		switch (tag) {
		case R.id.action:
			if (hot) {
				showToast("审核内容，暂时无法点赞！");
			} else if ((cid == null) || (cid.equals(""))) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			} else {

				this.commentPoster = new LikeThread2(this);
				// The position is stored before the thread starts, so it is already set by the
				// time the thread can report back.
				this.clickedPosition = position;
				LikeThread2.configure(this.commentPoster, this.resId, cid, id2);
				this.commentPoster.setUncaughtExceptionHandler(this.crashHandler);
				this.commentPoster.start();

			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void refresh() {
		loadDetail();
	}

	final void onToolbarAction() {
		showShare(this);
	}

	@Override
	public final void onItemSelected(int id, String cid) {
		switch (id) {
		case R.id.playcount_text:
		case R.id.like_button:
			this.zanLoader = new PraiseStateThread(this);
			// This local variable hides the account field and leaves it unchanged.
			String account = this.prefs.getString("account", "");
			if ((account == null) || (account.equals(""))) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
				return;
			}

			PraiseStateThread.configure(this.zanLoader, this.resId, account, cid);
			this.zanLoader.setUncaughtExceptionHandler(this.crashHandler);
			this.zanLoader.start();

		default:
			break;
		}
	}

	@Override
	public final void onItemClick(int id, String url) {
		switch (id) {
		case R.id.playcount_text:
		case R.id.like_button:
			this.zanLoader = new PraiseStateThread(this);
			this.prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
			this.prefsEditor = this.prefs.edit();
			this.account = this.prefs.getString("account", "");
			if ((this.account == null) || (this.account.equals(""))) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
				return;
			}

			PraiseStateThread.configure(this.zanLoader, this.resId, this.account, url);
			this.zanLoader.setUncaughtExceptionHandler(this.crashHandler);
			this.zanLoader.start();

		default:
			break;
		}
	}

	@Override
	public final void onPullDown() {
		loadedCount = 0;
		items.clear();
		onPullUp();
	}

	@Override
	public final void onPullUp() {
		commentLoader = new ListLoadThread(this);
		commentLoader.resId = resId;
		commentLoader.setUncaughtExceptionHandler(crashHandler);
		commentLoader.start();
	}

	@Override
	public final void release() {
		File fileDirecory = new File(this.downloadDir);
		fileCache.collectImageFiles(fileDirecory);
		imageFiles = fileCache.getImageFiles();
		ArrayList list = new ArrayList();
		for (int i = 0; i < imageFiles.size(); i++)
			list.add(new BannerItem("", "", "1", "3", imageFiles.get(i).toString()));
		carousel.setData(list);
		carousel.start();
		carousel.invalidate();
		loadingView.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.resourceLoader != null) {
			this.resourceLoader.interrupt();
		}
		if (this.commentLoader != null) {
			this.commentLoader.interrupt();
		}
		if (this.zanLoader != null) {
			this.zanLoader.interrupt();
		}
		if (this.replyLoader != null) {
			this.replyLoader.interrupt();
		}
		if (this.commentPoster != null) {
			this.commentPoster.interrupt();
		}
		// Only messages with code 0 are removed; messages queued with other codes can still reach
		// the handler.
		this.handler.removeMessages(0);
	}
}

/*
 * Plays one video resource named by the "resid" extra and lists its comments in a pull-to-refresh
 * list. onCreate starts the detail, ad-video and list worker threads at once. The JSON strings
 * detailJson, videoJson and commentsJson start empty and are turned into views by showVideoInfo,
 * playVideo and loadComments. dataList is shared with HomeAdapter, so each change must be followed
 * by notifyDataSetChanged. Like and comment-state requests run on their own threads under the
 * signed-in account, and LoginActivity opens when no account is stored; onResume rereads the
 * account so a login done there counts on return. onDestroy interrupts each thread that was
 * created and drops queued toast messages.
 */
package com.syrotix.weixiamitv.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ImageLoadHelper;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.live.ShareConfig;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.util.AppGlobals;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.ContentItemVo;
import com.syrotix.weixiamitv.vedio.AllVideoView;
import com.syrotix.weixiamitv.vedio.VideoItem;

import io.vov.vitamio.Vitamio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YCSPAllVideoActivity extends BasesActivity implements
		View.OnClickListener, ItemActionListener, Refreshable, ItemClickListener,
		ItemSelectListener, OnRefreshListener2 {

	AllVideoView videoView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private TextView titleView;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private TextView viewCountText;
	TextView playCountText;
	ImageView previewImage;
	LinearLayout focusTarget;
	ContentItemVo itemVo;

	private HomeAdapter homeAdapter;

	
	/**
	 * Raw list of CommentItem rows that the adapter displays.
	 */
	ArrayList dataList;

	String detailJson;
	String commentsJson;
	String videoJson;

	String resId;
	String account;

	private String classCode;

	private String nickname;
	
	private static final int TOAST_SHOW = 0;
	
	int likeCount;
	/**
	 * List position of the comment whose like request was started last.
	 */
	int pendingLikePosition;
	/**
	 * Comment page counter and its limit, which loadComments compares.
	 */
	int commentPage;
	int commentPageSize;

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	private AdVideoFetchThread2 adVideoFetchThread;
	private ChatConnection chatConnection;
	private CommentPostThread3 commentPostThread;

	private LikeRequestThread likeRequestThread;
	private ResourceDetailThread resourceDetailThread;
	private ResourceListThread resourceListThread;
	ResourceStateThread stateThread;
	private ResourceStatusThread resourceStatusThread;
	private ResourceUploadThread resourceUploadThread;
	
	
	private Handler handler = new VideoActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_allvideo);
		videoView = (AllVideoView) findViewById(R.id.play_videoview_framelayout);
		refreshListView = (PullToRefreshListView) findViewById(R.id.play_all_comment);
		titleView = (TextView) findViewById(R.id.news_content_title);
		focusTarget = (LinearLayout) findViewById(R.id.comment_content_layout);
		viewCountText = (TextView) findViewById(R.id.news_content_viewcount);

		playCountText = (TextView) findViewById(R.id.play_count_text1);
		leftIcon = (ImageView) findViewById(R.id.play_left_icon);
		rightIcon = (ImageView) findViewById(R.id.play_right_icon);
		

		Intent intent = getIntent();
		// Either extra is null when the launching intent lacks it; resId is handed to every worker
		// thread.
		resId = intent.getStringExtra("resid");
		classCode = intent.getStringExtra("classcode");
		
		listView = refreshListView.getRefreshableView();
		// Zero divider, transparent selector and zero cache hint, so rows draw without list
		// decoration.
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0);
		// Not added to the layout here; it is the image target that ImageLoadHelper fills in
		// showVideoInfo.
		previewImage = new ImageView(this);
		dataList = new ArrayList();
		homeAdapter = new HomeAdapter(this, dataList, this, this, this);
		listView.setAdapter(homeAdapter);
		// Pulling down calls onPullDown, which resets the list. Pulling up calls onPullUp, which
		// appends.
		refreshListView.setMode(PullMode.BOTH);
		refreshListView.setOnRefreshListener(this);

		// 初始化
		detailJson = "";
		commentsJson = "";
		videoJson = "";
		likeCount = 0;
		pendingLikePosition = 0;
		commentPage = 0;
		commentPageSize = 20;
		// 读取用户信息
		preferences = YCSPAllVideoActivity.this.getSharedPreferences(
				"userInfo", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();// 获取编辑器
		// Empty strings mean no one is signed in; the like and state requests check for that.
		account = preferences.getString("account", "");
		nickname = preferences.getString("nickname", "");
		refreshListView.setOnTouchListener(new ContentFocusTouchListener(this));
		focusTarget.setOnTouchListener(new InputFocusTouchListener2(this));
		videoView.setController(this);

		playCountText.setOnClickListener(new ResourcePlayClickListener(this));
		leftIcon.setOnClickListener(new ResourcePlayLoginClickListener(this));
		rightIcon.setOnClickListener(new LikeClickListener(this));
		
		//加载圆圈显示
		loadingView.show();

		// initiate threads
		resourceDetailThread = new ResourceDetailThread(this);
		resourceDetailThread.resId = resId;
		resourceDetailThread.setUncaughtExceptionHandler(crashHandler);
		resourceDetailThread.start();

		adVideoFetchThread = new AdVideoFetchThread2(this);
		adVideoFetchThread.resId = resId;
		adVideoFetchThread.setUncaughtExceptionHandler(crashHandler);
		adVideoFetchThread.start();
		
		resourceListThread = new ResourceListThread(this);
		resourceListThread.resId = resId;
		resourceListThread.setUncaughtExceptionHandler(crashHandler);
		resourceListThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (resourceDetailThread != null)
			resourceDetailThread.interrupt();
		if (resourceListThread != null)
			resourceListThread.interrupt();
		if (stateThread != null)
			stateThread.interrupt();
		if (commentPostThread != null)
			commentPostThread.interrupt();
		if (likeRequestThread != null)
			likeRequestThread.interrupt();
		
		if (adVideoFetchThread != null)
			adVideoFetchThread.interrupt();
	
		
		if (resourceStatusThread != null)
			resourceStatusThread.interrupt();

		if (resourceUploadThread != null)
			resourceUploadThread.interrupt();

		// Drops queued TOAST_SHOW messages so none are handled after destruction.
		handler.removeMessages(TOAST_SHOW);
	}

	@Override
	public final void onPullDown() {
		showToast("下拉刷新");
		// The page is reset and the list cleared before the new thread starts, so its results are
		// not appended to old rows. A previous list thread that is still running is interrupted,
		// so it drops its reply.
		commentPage = 0;
		dataList.clear();
		homeAdapter.notifyDataSetChanged();
		if (resourceListThread != null)
			resourceListThread.interrupt();
		resourceListThread = new ResourceListThread(this);
		resourceListThread.resId = resId;
		resourceListThread.setUncaughtExceptionHandler(crashHandler);
		resourceListThread.start();
	}

	@Override
	public final void onPullUp() {
		// Unlike onPullDown, the page and list are kept and a running list thread is not
		// interrupted, so new rows are appended after existing ones.
		showToast("上拉加载");
		resourceListThread = new ResourceListThread(this);
		resourceListThread.resId = resId;
		resourceListThread.setUncaughtExceptionHandler(crashHandler);
		resourceListThread.start();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
	}

	public final void refreshList() {
		homeAdapter.notifyDataSetChanged();
		// Stops the pull indicator once the adapter has been told the data changed.
		refreshListView.onRefreshComplete();
	}

	/**
	 * The resId parameter becomes msg.what, the handler's message code, not a resource id;
	 * Message.obtain reuses pooled messages.
	 */
	public final void sendHandlerMessage(String message, int resId) {
		Message msg = Message.obtain();
		msg.obj = message;
		msg.what = resId;
		handler.sendMessage(msg);
	}

	public final void showVideoInfo() {
		try {
			// getString throws JSONException on any missing key, which skips the rest of this
			// method and leaves the title and counts unchanged.
			JSONObject object = new JSONObject(detailJson);
			JSONObject json = new JSONObject(object.toString());
			itemVo = new ContentItemVo(
					nullToEmpty(json.getString("classcode")),
					nullToEmpty(json.getString("title")),
					nullToEmpty(json.getString("resurl")),
					nullToEmpty(json.getString("zan")),
					nullToEmpty(json.getString("preimgurl")),
					nullToEmpty(json.getString("playcounts")));

			// The resname value is stored through setPreimg and later read back with getPreimg as
			// the statistics label.
			itemVo.setPreimg(nullToEmpty(json.getString("resname")));
			itemVo.setSummary(nullToEmpty(json.getString("resdetail")));
	
			// AppGlobals.jumpType selects which statistics event is logged. Any other value
			// logs nothing.
			if (AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("2")) {
				StatService.onEvent(this, "20160805170206", itemVo.getPreimg(), 1);
			}else if (AppGlobals.jumpType!=null&&AppGlobals.jumpType.equals("3")) {
				StatService.onEvent(this, "20160805171207", itemVo.getPreimg(), 1);
			}
			
			videoView.setVideoPath(itemVo.getResurl());
			
			if (itemVo.getResdetail1() != null && !itemVo.getResdetail1().equals("")) {
				ImageLoadHelper.loadImage(itemVo.getResdetail1(), previewImage);
				// Started only when a preview image URL is present.
				new BackgroundRefreshThread(this).start();
			}

			titleView.setText(itemVo.getIndex());

			// likeCount stays 0 when "zan" is empty.
			if (itemVo.getNum() != null && !itemVo.getNum().equals("")) {
				// A non-numeric value throws NumberFormatException, which the JSONException catch
				// below does not handle.
				likeCount = Integer.parseInt(itemVo.getNum());
			}
			// Both counts go through formatCount, e.g. "25000" shows as "2.5万".
			viewCountText.setText(formatCount(itemVo.getResurl2()));
			playCountText.setText(formatCount(itemVo.getNum()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void playVideo() {
		try {
			// With no ad-video JSON the loading state is cleared; DelayedRefreshThread2 starts in
			// both cases.
			if (videoJson != null && !videoJson.equals("")) {
				JSONObject jsonObject = new JSONObject(videoJson);
				JSONObject json = new JSONObject(jsonObject.toString());
				
				VideoItem videoItem = new VideoItem(nullToEmpty(json.getString("videourl")),
						nullToEmpty(json.getString("resid")),
						nullToEmpty(json.getString("showtime")), "");
				
				videoView.setRemotePath(videoItem.getTitle());
				
			} else {
				videoView.setLoading(false);
			}

			new DelayedRefreshThread2(this).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void loadComments() {
		try {
			// With the defaults of 0 and 20 this holds, so a CommentItem(2) row is added ahead of
			// the parsed comments.
			if (commentPage <= commentPageSize) {
				CommentItem item = new CommentItem(2);
				dataList.add(item);
			}
			if (commentsJson != null && !commentsJson.equals("")) {
				JSONArray jsonArray = new JSONArray(commentsJson);
				// Each element is reparsed as an object; a missing key throws and ends the loop,
				// leaving the rows added so far in dataList.
				for (int index = 0; index < jsonArray.length(); index++) {
					Object object = jsonArray.get(index);
					JSONObject o = new JSONObject(object.toString());
					CommentItem item = new CommentItem(
							nullToEmpty(o.getString("userid")),
							nullToEmpty(o.getString("nickname")),
							nullToEmpty(o.getString("time")),
							nullToEmpty(o.getString("comment")),
							nullToEmpty(o.getString("zan")), "",
							nullToEmpty(o.getString("flag")),
							nullToEmpty(o.getString("state")),
							nullToEmpty(o.getString("id")),false);
					dataList.add(item);
				}
			}
			// Past the page limit a DelayedLoadTask runs instead, and the refresh is not marked
			// complete here.
			if (commentPage <= commentPageSize) {
				refreshList();
			} else {
				new DelayedLoadTask(this).execute();
				homeAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null or empty gives "0", and below 10000 the integer is shown as is. Otherwise it is divided
	 * by 10000 and rounded, e.g. "123456" -> 12.3456 -> "12.3万" and "10000" -> "1.0万". Non-numeric
	 * text throws NumberFormatException.
	 */
	private static String formatCount(String count) {
		if (count != null && !count.equals("")) {
			int c = Integer.parseInt(count.trim());
			if (c < 10000) {
				return c + "";
			} else {
				double result = c / 10000.0;
				result = roundToTwoDecimals(result);
				return result + "万";
			}
		}
		return "0";
	}

	/**
	 * The loop runs once, giving pattern "#.0", so one decimal place is kept with DecimalFormat's
	 * default half-even rounding, e.g. 12.3456 -> "12.3" -> 12.3 and 0.25 -> ".2" -> 0.2.
	 */
	public static double roundToTwoDecimals(double number) {
		int i = 0;
		String def = "#.";
		while (i <= 0) {
			def += "0";
			++i;
		}

		// A point is the decimal separator whatever the locale, as parseDouble below needs.
		DecimalFormat decimalFormat = new DecimalFormat(def, new DecimalFormatSymbols(Locale.US));
		String format = decimalFormat.format(number);

		format = format.trim();
		return Double.parseDouble(format);
	}

	@Override
	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onItemClick(int viewId, String comment) {
		// If an account is stored in the field, either id starts a state request with the comment
		// text; otherwise LoginActivity opens with classtype "PlayVideoNewActivity".
		switch (viewId) {
		case R.id.play_left_icon:
		case R.id.play_count_text1:
			stateThread = new ResourceStateThread(this);
			if (account != null && !account.equals("")) {
				ResourceStateThread.setParams(stateThread, resId, account, comment);
				stateThread.setUncaughtExceptionHandler(crashHandler);
				stateThread.start();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public final void onItemSelected(int viewId, String comment) {
		// Same as onItemClick, except the account is read fresh from preferences rather than from
		// the field.
		switch (viewId) {
		case R.id.play_left_icon:
		case R.id.play_count_text1:
			stateThread = new ResourceStateThread(this);
			String userAccount = preferences.getString("account", "");
			if (userAccount != null && !userAccount.equals("")) {
				ResourceStateThread.setParams(stateThread, resId, userAccount, comment);
				stateThread.setUncaughtExceptionHandler(crashHandler);
				stateThread.start();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("classtype", "PlayVideoNewActivity");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public final void onItemAction(int position, int viewId, String comment,
			String nickname, boolean imageVisible) {
		switch (viewId) {
		case R.id.action:
			// Items flagged by imageVisible cannot be liked and only show a toast.
			if (imageVisible)
				showToast("审核内容，暂时无法点赞！");
			else {
				// The like is judged by and sent under the signed-in account, not the commenter.
				if (account != null && !account.equals("")) {
					// comment like request
					likeRequestThread = new LikeRequestThread(this);
					pendingLikePosition = position;

					LikeRequestThread.setParams(likeRequestThread, resId, account, comment);
					likeRequestThread
							.setUncaughtExceptionHandler(crashHandler);
					likeRequestThread.start();

				} else {
					Intent loginIntent = new Intent(this, LoginActivity.class);
					loginIntent.putExtra("classtype", "YCSPAllVideoActivity");
					startActivity(loginIntent);
				}
			}
			break;
		}
	}

	@Override
	public final void refresh() {
		// Starts the status and upload threads for this resource, then raises the shown view count
		// by one locally; itemVo must already be set by showVideoInfo or this throws
		// NullPointerException.
		resourceStatusThread = new ResourceStatusThread(this);
		resourceStatusThread.resId = resId;
		resourceStatusThread.setUncaughtExceptionHandler(crashHandler);
		resourceStatusThread.start();

		resourceUploadThread = new ResourceUploadThread(this);
		ResourceUploadThread.setParams(resourceUploadThread, resId);
		resourceUploadThread.setUncaughtExceptionHandler(crashHandler);
		resourceUploadThread.start();

		String string = itemVo.getResurl2();
		if (string != null && !string.trim().equals("")) {
			// For example, "9999" becomes 10000 and shows as "1.0万".
			int c = Integer.parseInt(string) + 1;
			viewCountText.setText(formatCount(c + ""));
		}
	}

	@Override
	public void onResume() {
		Logger.error("onResume");
		account = preferences.getString("account", "");
		super.onResume();
	}

	@Override
	public void onPause() {
		Logger.error("onPause");
		// Closes any chat connection when the screen is left.
		if (chatConnection != null)
			chatConnection.close();
		super.onPause();
	}

	void showShare() {
		// The share SDK is initialized before the dialog is built; the shared link comes from
		// ShareConfig.shareUrl.
		ShareSDK.initSDK(this);
		OnekeyShare share = new OnekeyShare();
		ShareConfig shareInfo = new ShareConfig();
		share.disableSSOWhenAuthorize();
		share.setTitle("分享");
		share.setTitleUrl("http://sharesdk.cn");
		share.setText("我是分享文本");
		share.setUrl(shareInfo.shareUrl);
		share.setComment("我是测试评论文本");
		share.setSite(getString(R.string.app_name));
		share.setSiteUrl("http://www.sharesdk.cn");
		share.show(this);
	}

}

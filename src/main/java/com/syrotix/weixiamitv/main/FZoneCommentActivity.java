/*
 * Shows the comments of one resource (intent extra "resid") in a pull-to-refresh list that
 * responds to pulls from both ends. Loads run on CommentLoadThread instances started from
 * onCreate, pull-down and pull-up. sendHandlerMessage posts worker results to a Handler created on
 * the main thread, and parseComments turns the JSON array in commentsJson into CommentItem rows.
 * Pull-down clears the list and resets page to 0 before loading. Liking a comment starts a
 * CommentLikeThread and records the row in selectedIndex.
 */
package com.syrotix.weixiamitv.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.CommentItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论展示活动
 */
public class FZoneCommentActivity extends BasesActivity implements
		View.OnClickListener, ItemActionListener, ItemClickListener,
		ItemSelectListener, OnRefreshListener2 {

	PullToRefreshListView pullListView;
	private ListView listView;
	private HomeAdapter commentAdapter;
	/**
	 * Shared with HomeAdapter by reference, so changes must happen on the main thread and be
	 * followed by notifyDataSetChanged.
	 */
	ArrayList commentList;

	private TitleView titleView;
	private CommentLoadThread commentLoadThread;
	private CommentLikeThread likeThread;
	/**
	 * Created during field initialization on the main thread, so messages sent from worker threads
	 * through sendHandlerMessage are handled on the UI thread.
	 */
	private Handler handler = new CommentMessageHandler(this);

	private String resId; // 评论所属的资源id
	int page; // 当前页码
	int pageSize; // 每页期望的数量

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	String commentsJson; // 当前请求的评论
	/**
	 * Holds the list position reported by onItemAction, set just before the like request starts.
	 */
	int selectedIndex; // 选中的点赞评论索引


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_view);
		pullListView = (PullToRefreshListView) this.findViewById(R.id.commentPullList);
		titleView = (TitleView) this.findViewById(R.id.commentTitle);
		resId = getIntent().getStringExtra("resid");

		titleView.leftButton.setOnClickListener(this);
		titleView.titleText.setText("评论内容");
		page = 0;
		pageSize = 20;
		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0); // 设定分割线的高度
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(Color.TRANSPARENT);

		commentList = new ArrayList();
		commentAdapter = new HomeAdapter(this, commentList, this, this, this);
        listView.setAdapter(commentAdapter);
        // BOTH turns on pull-down (onPullDown) and pull-up (onPullUp) callbacks.
        pullListView.setMode(PullMode.BOTH);
        pullListView.setOnRefreshListener(this);
        
		resId = getIntent().getStringExtra("resid");
		commentsJson = "";
		selectedIndex = 0;
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		commentLoadThread = new CommentLoadThread(this);
		commentLoadThread.resId = resId;
		// Exceptions escaping the worker thread go to the activity's CrashHandler instead of the
		// default handler.
		commentLoadThread.setUncaughtExceptionHandler(crashHandler);
		commentLoadThread.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftButton:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (commentLoadThread != null) {
			commentLoadThread.interrupt();
		}

		if (likeThread != null) {
			likeThread.interrupt();
		}
		// Drops pending messages whose what is 0.
		handler.removeMessages(0);
	}

	@Override
	public final void onPullDown() {
		showToast("下拉刷新");
		page = 0;
		// Old rows are removed and the adapter notified before the new load starts, so the first
		// page does not mix with earlier data.
		commentList.clear();
		commentAdapter.notifyDataSetChanged();
		commentLoadThread = new CommentLoadThread(this);
		commentLoadThread.resId = resId;
		commentLoadThread.setUncaughtExceptionHandler(crashHandler);
		commentLoadThread.start();
	}

	@Override
	public final void onPullUp() {
		showToast("上拉加载");
		// Unlike pull-down, this leaves the list and page untouched, so parsed rows are added
		// after the existing ones.
		commentLoadThread = new CommentLoadThread(this);
		commentLoadThread.resId = resId;
		commentLoadThread.setUncaughtExceptionHandler(crashHandler);
		commentLoadThread.start();
	}

	public final void refreshAdapter() {

		commentAdapter.notifyDataSetChanged();
		// Ends the pull-to-refresh animation once the data change has been published.
		pullListView.onRefreshComplete();
	}
	
	// ===Handler处理相关======================================================
	
	public final void sendHandlerMessage(String message , int what){
        // Message.obtain takes a pooled message; the string payload goes in obj and the event code
        // in what.
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = what;
        handler.sendMessage(msg);
    }
	
	public final void parseComments(){
		try {
			// With page at 0 and pageSize 20 this holds, so a CommentItem(2) row is put ahead of
			// the parsed comments and the list refreshes at once. Once page exceeds 20, no such
			// row is added and the refresh goes through DelayedLoadTask2.
			if(page<=pageSize){
				CommentItem addItem = new CommentItem(2);
				commentList.add(addItem);
			}
			if(commentsJson!=null && !commentsJson.equals("")){
				JSONArray jsonArray = new JSONArray(commentsJson);
				for(int i=0;i<jsonArray.length();i++){
					Object jsonObject = jsonArray.get(i);
					// Each element is re-parsed from its string form, and every field passes
					// through nullToEmpty. A missing key throws JSONException, which stops at that
					// element; rows added so far stay in the list, but no refresh happens.
					JSONObject jsonObj = new JSONObject(jsonObject.toString());
					CommentItem commentItem = new CommentItem(
							nullToEmpty(jsonObj.getString("userid")),
							nullToEmpty(jsonObj.getString("nickname")),
							nullToEmpty(jsonObj.getString("time")),
							nullToEmpty(jsonObj.getString("comment")),
							nullToEmpty(jsonObj.getString("zan")),
							nullToEmpty(jsonObj.getString("headimgurl")),
							nullToEmpty(jsonObj.getString("flag")),
							nullToEmpty(jsonObj.getString("state")),
							nullToEmpty(jsonObj.getString("id")), false);
					commentList.add(commentItem);
				}
			}
			
			if(page<=pageSize){
				refreshAdapter();
			}else {
				// The task waits 50 ms off the main thread, then notifies the adapter and
				// completes the refresh on the main thread.
				new DelayedLoadTask2().execute();
				commentAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// =========================================================================
	
	@Override
	public final void showToast(String msg){
		Toast.makeText(FZoneCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onItemAction(int position, int viewId, String value, String commentId,boolean inReview) {
		switch (viewId) {
		case R.id.action:
			if(inReview){
				showToast("审核内容，暂时无法点赞！");
			}else {
				likeThread = new CommentLikeThread(FZoneCommentActivity.this);
				selectedIndex = position;
				likeThread.setRequestParams(resId, prefs.getString("account", ""), value);
				likeThread.setUncaughtExceptionHandler(crashHandler);
				likeThread.start();
			}
			break;

		default:
			break;
		}		
	}

	@Override
	public final void onItemSelected(int position, String value) {
		
	}

	@Override
	public final void onItemClick(int position, String value) {
		
	}

	private class DelayedLoadTask2 extends AsyncTask<Void, Integer, Boolean> {

		@Override
		protected final Boolean doInBackground(Void... params) {
			try {
				Thread.sleep(50L);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return true;
		}

		@Override
	    protected final void onPostExecute(Boolean result) {
			commentAdapter.notifyDataSetChanged();
			pullListView.onRefreshComplete();
		}

	}
}

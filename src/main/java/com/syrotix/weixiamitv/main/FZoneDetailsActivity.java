/*
 * Detail screen for one resource. A DetailsLoadThread fetches it by the "resid" extra, and
 * parseDetail reads detailJson into a VideoItem and loads that item's URL into a pull-to-refresh
 * WebView, which has JavaScript enabled and an "injs" bridge. A comment bar lets the user type and
 * send comments, its touch, focus, length and submit listeners each built around this activity.
 * The title bar's right button opens FZoneCommentActivity for the same resource. Worker results
 * reach the main thread through sendHandlerMessage.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshWebView;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.VideoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页面活动
 */
public class FZoneDetailsActivity extends BasesActivity implements View.OnClickListener {
    
    private PullToRefreshWebView pullWebView;
    WebView webView;
    private TitleView titleView;
    private DetailsLoadThread detailLoadThread;
    CommentPostThread4 detailParseThread;
    String resId; // 活动详情所要请求的id
    private String title; // 标题栏的标题内容
    private String nickname;
    private String detailUrl; // 该内容的详情URL
    String account; // 当前登录用户
    /**
     * Created during field initialization on the main thread, so messages posted from worker
     * threads are handled on the UI thread.
     */
    private Handler handler = new DetailsMessageHandler(this);
    
    /**
     * The pattern gives a two-digit month and day followed by 24-hour time, used for the
     * pull-to-refresh label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    
    String detailJson; // 当前的详情json
    
    LinearLayout inputLayout; // 输入框
    EditText commentInput;
    ImageView sendButton;
    
    // 控制变量
    boolean firstLoad;
    /**
     * Reset to 0 on every onResume.
     */
    long resumeTime;
    
    SharedPreferences prefs;
    SharedPreferences.Editor  prefsEditor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_view);
        
        pullWebView = (PullToRefreshWebView)findViewById(R.id.webView);
		pullWebView.setOnRefreshListener(new DetailsRefreshListener(this));
		
        titleView = (TitleView)findViewById(R.id.webviewTitle);
        commentInput = (EditText)findViewById(R.id.sendText);
        sendButton = (ImageView) findViewById(R.id.sendButton);
        inputLayout = (LinearLayout)findViewById(R.id.inputText);
        titleView.leftButton.setOnClickListener(this);
        titleView.rightButton.setVisibility(View.VISIBLE);
        titleView.rightButton.setOnClickListener(this);
        titleView.rightButton.setBackgroundResource(R.drawable.header_comment);
        
        // Read before the load thread is created, because the thread is given this resId below.
        resId = getIntent().getStringExtra("resid");
        title = getIntent().getStringExtra("title");
        if(title!=null && !title.equals("")){
        	titleView.titleText.setText(title);
        }
        detailJson = "";
        detailUrl = "";
        firstLoad = true;
        pullWebView.setOnTouchListener(new CommentBoxTouchListener(this));
        inputLayout.setOnTouchListener(new ScrollViewTouchListener(this));
		commentInput.setOnTouchListener(new NoOpTouchListener(this));
		commentInput.setOnFocusChangeListener(new CommentFocusChangeListener(this));
		// 为发布评论界面添加长度控制事件
		CommentLengthWatcher2 commentListener = new CommentLengthWatcher2(this);
		commentInput.addTextChangedListener(commentListener);
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		account = prefs.getString("account","");
		nickname = prefs.getString("nickname","");
		sendButton.setOnClickListener(new CommentSubmitClickListener2(this));
		
        webView = (WebView)pullWebView.getRefreshableView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes DetailsActivityHolder to page scripts under the name "injs"; with JavaScript
        // enabled, pages loaded here can call its exposed methods.
        webView.addJavascriptInterface(new DetailsActivityHolder(this), "injs");
        webView.setWebViewClient(new DetailsWebViewClient(this));
        
		// Sets the pull-to-refresh label to the current time before the first load.
		updateRefreshTime();
        detailLoadThread = new DetailsLoadThread(this);
        detailLoadThread.resId = resId;
        detailLoadThread.setUncaughtExceptionHandler(crashHandler);
		detailLoadThread.start();
        
        
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftButton:
			finish();
			break;
		case R.id.header_rightButton:
			Intent intent = new Intent(FZoneDetailsActivity.this, FZoneCommentActivity.class);
			// Passes the same resource id, so the comment screen lists this item's comments.
			intent.putExtra("resid", resId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	
    	if(detailLoadThread !=null){
    		detailLoadThread.interrupt();
    	}
    	if(detailParseThread !=null){
    		detailParseThread.interrupt();
    	}
    	// Drops pending messages whose what is 0.
    	handler.removeMessages(0);
        
    }
    
    final void loadUrl(){
    	webView.loadUrl(detailUrl);
    }
    
	@Override
	public void onResume() { 
	    super.onResume();
	    resumeTime = 0;
	} 
    
	// ===Handler处理相关======================================================
	
    final void updateRefreshTime(){
        long l = System.currentTimeMillis();
        String time = 0L == l ? "" : dateFormat.format(new Date(l));
        pullWebView.setLastUpdatedLabel(time);
    }
	
    public final void sendHandlerMessage(String message , int what){
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = what;
        handler.sendMessage(msg);
    }
    
    public final void parseDetail(){
    	
    	try {
   			// The parsed object is rebuilt from its own string form before fields are read, and
   			// every field passes through nullToEmpty. A missing key throws JSONException, which
   			// shows the failure toast instead of loading a page.
   			JSONObject jsonOBJ = new JSONObject(detailJson);
   			JSONObject jsonObj = new JSONObject(jsonOBJ.toString());
			VideoItem videoItem = new VideoItem(
					nullToEmpty(jsonObj.getString("classcode")),
					nullToEmpty(jsonObj.getString("title")),
					nullToEmpty(jsonObj.getString("resurl")),
					nullToEmpty(jsonObj.getString("zan")),
					nullToEmpty(jsonObj.getString("preimgurl")),
					nullToEmpty(jsonObj.getString("playcounts")));
			
			// Only a non-empty URL is stored and loaded; otherwise the WebView keeps its current
			// content and no message is shown.
			if(videoItem.getUrl()!=null && !videoItem.getUrl().equals("")){
				detailUrl = videoItem.getUrl();
				loadUrl();
			}
   		}catch(JSONException e){
   			e.printStackTrace();
   			showToast("加载详情失败");
   		}
    }
    
	// =========================================================================
	
	@Override
	public final void showToast(String msg){
		Toast.makeText(FZoneDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
	}
    
}

/*
 * Shows one author's page. A title, description and cover image are filled from the launching
 * intent's extras, and that author's videos are listed in a pull-to-refresh grid. Each load runs
 * on a fresh ZZDaoYanListLoader thread set up with authorId, offset and pageSize. sendMessage
 * posts results to ZZDaoYanHandler on the UI thread. parseVideoList appends MoreGirdVo items from
 * listJson to videoList, which the grid adapter shares, and onDataLoaded redraws the grid and ends
 * the pull animation.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.OnItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ImageTextAdapter;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshGridView;
import com.syrotix.weixiamitv.util.ImageLoaderHelper;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.MoreGirdVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZDaoYanActivity extends BasesActivity implements View.OnClickListener, OnItemActionListener, OnRefreshListener2 {
	
	private PullToRefreshGridView refreshGrid;
	private GridView gridView;
	private ImageTextAdapter adapter;
	private List items;
	/**
	 * Shared with the adapter, so additions and clears show only after notifyDataSetChanged.
	 */
	private ArrayList videoList;
	/**
	 * Raw JSON array text read by parseVideoList; each element needs title, resid, resname,
	 * resdesc, preimgurl and preimgwh.
	 */
	String listJson;
	private String classCode; //导页类别代码
	private String resId; //导页id
	private String resDetail; //描述
	private String resName; //标题名称
	private String authorId;
	private String authorName;
	/**
	 * onPullDown resets this to 0, while onPullUp sends it unchanged.
	 */
	int offset; // 起始位置
	int pageSize; // 每页条数
	private TitleView titleView;
	private TextView detailText;
	private ImageView coverImage;
	private ZZDaoYanListLoader fetchThread;
	/**
	 * Points at the most recently created instance; it is set in onCreate and cleared in onDestroy.
	 */
	public static ZZDaoYanActivity instance6=null;
	private String preImgUrl;
	private ImageLoaderHelper imageLoader;
	
	/*****
	 * 处理用户消息线程
	 */
	private Handler handler = new ZZDaoYanHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_zzdaoyan);
		instance6=this;
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.gridView);

		gridView = (GridView) refreshGrid.getRefreshableView();
		titleView = (TitleView) findViewById(R.id.view_title);
		coverImage = (ImageView) findViewById(R.id.ac_daoyan_cover_img_view);
		detailText = (TextView) findViewById(R.id.ac_daoyan_detail_text);
		titleView.leftButton.setOnClickListener(this);
		//图片加载工具
		imageLoader = new ImageLoaderHelper(this);
		items = new ArrayList();
		videoList = new ArrayList();
		offset = 0;
		pageSize = 20;
		adapter = new ImageTextAdapter(ZZDaoYanActivity.this, videoList, this);// 创建适配器
		gridView.setAdapter(adapter);
		// 数据刷新监听
		refreshGrid.setOnRefreshListener(this);

		Intent intent = getIntent();
		resId = intent.getStringExtra("resid");
		classCode = intent.getStringExtra("classcode");
		resDetail = intent.getStringExtra("resdetail");
		resName = intent.getStringExtra("resname");
		authorId = intent.getStringExtra("authorid");
		authorName = intent.getStringExtra("authorname");
		preImgUrl = intent.getStringExtra("preimgurl");

		// Missing extras become empty strings so setText and equals below never see null;
		// classCode, resId and authorId are kept as given, even if null.
		if (resName == null)
			resName = "";
		if (authorName == null)
			authorName = "";
		if (preImgUrl == null)
			preImgUrl = "";

		if (resDetail == null)
			resDetail = "";
		detailText.setText(resDetail);
		// 设置标题
		titleView.titleText.setText(resName);
		// 设置封面
		if (!preImgUrl.equals(""))
			imageLoader.display(preImgUrl, coverImage);
		StatService.onEvent(ZZDaoYanActivity.this, "20160805171202", "pass", 1);
		// The first page always starts at offset 0 with 20 rows.
		fetchThread = new ZZDaoYanListLoader(ZZDaoYanActivity.this); // 请求网络数据的线程
		// The first page always starts at offset 0 with 20 rows, keyed by authorId.
		ZZDaoYanListLoader.setParams(fetchThread, authorId,offset+"",pageSize+""); // 设置参数
        fetchThread.setUncaughtExceptionHandler(crashHandler); // 异常处理
        fetchThread.start(); // 启动线程		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_leftButton: //返回按钮
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the latest loader is interrupted, since each pull replaces fetchThread.
		if (fetchThread != null) {
			// 关闭线程
			fetchThread.interrupt();
		}
		handler.removeMessages(0);
		// Clears the static pointer only if no newer instance has already replaced it.
		if (instance6 == this) {
			instance6 = null;
		}
	}
	
	@Override
	public final void onItemAction(final int postion, int actionId, String resId) {
		switch (actionId) {
		case R.id.item_type_big_image:
		    // 播放
			Intent intent4= new Intent(ZZDaoYanActivity.this,YCSPAllVideoActivity.class);
			intent4.putExtra("resid", resId); // 传递数据
			intent4.putExtra("authorid", authorId); // 传递数据
			intent4.putExtra("authorname", authorName); // 传递数据
			intent4.putExtra("classcode", classCode); // 传递数据
			intent4.putExtra("resname",resName); // 传递数据
			startActivity(intent4);
			break;
		default:
			break;
		}
	}

	public final void onDataLoaded() {
		adapter.notifyDataSetChanged();
		// 加载完毕之后
		refreshGrid.onRefreshComplete();
	}

	@Override
	public final void onPullDown() {
		Toast.makeText(this, "下拉刷新!", Toast.LENGTH_SHORT).show();
		// videoList is emptied at once, so the next parse starts from an empty list instead of
		// appending to the old page.
		offset = 0;
		videoList.clear();
		fetchThread = new ZZDaoYanListLoader(ZZDaoYanActivity.this); // 请求网络数据的线程
		ZZDaoYanListLoader.setParams(fetchThread, authorId, offset+"",pageSize+""); // 设置参数
		fetchThread.setUncaughtExceptionHandler(crashHandler); // 异常处理
		fetchThread.start(); // 启动线程		

	}

	@Override
	public final void onPullUp() {

		Toast.makeText(this, "上拉加载!", Toast.LENGTH_SHORT).show();
		fetchThread = new ZZDaoYanListLoader(ZZDaoYanActivity.this); // 请求网络数据的线程
		ZZDaoYanListLoader.setParams(fetchThread, authorId, offset+"",pageSize+""); // 设置参数
		fetchThread.setUncaughtExceptionHandler(crashHandler); // 异常处理
		fetchThread.start(); // 启动线程				
	}
		
	public final void sendMessage(String msgResult,int msgType) {
		// Message.obtain reuses pooled messages; the handler gets the code in what and the text in
		// obj.
		Message msg = Message.obtain();
		msg.obj = msgResult;
		msg.what = msgType;
		handler.sendMessage(msg);
	}
	
	/*******
	 * 
	 * 解析视频列表
	 */
	public final void parseVideoList() {
		try {
			// Any JSONException, including a missing key in one element, stops the loop: items
			// already added stay in videoList, but onDataLoaded is not called, so the grid is not
			// notified and the refresh does not end here.
			JSONArray jsonObjects = new JSONArray(listJson);
			for (int i = 0; i < jsonObjects.length(); i++) {
				Object object = jsonObjects.get(i);
				JSONObject jsonObject = new JSONObject(object.toString());
				String title = nullToEmpty(jsonObject.getString("title"));
				String resid = nullToEmpty(jsonObject.getString("resid"));
				String resname = nullToEmpty(jsonObject.getString("resname"));
				String resdetail = nullToEmpty(jsonObject.getString("resdesc"));
				String preimgurl = nullToEmpty(jsonObject.getString("preimgurl"));
				String preimgwh = nullToEmpty(jsonObject.getString("preimgwh"));
				MoreGirdVo video = new MoreGirdVo(title,resid, resname, resdetail,preimgurl,preimgwh);
				videoList.add(video);
			}
			onDataLoaded();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Shows a pull-to-refresh grid of topic-collection items with two sort buttons. Each load starts a
 * new ZTZJListLoader thread with classCode, pageStart and pageSize; parseJsonResults turns
 * jsonData into DetailItems appended to resources, and onDataLoaded refreshes the grid. Tapping an
 * item's image opens ZTZJDetailsActivity for resource type "2" or PlayVideoNewActivity for type
 * "1". The sort buttons and a pull-down reset paging and clear the list before reloading, while a
 * pull-up adds to the items already shown.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ItemCompactAdapter;
import com.syrotix.weixiamitv.adapter.OnItemActionListener;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshGridView;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.DetailItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTZJMoreActivity extends BasesActivity implements OnClickListener,
		OnItemActionListener, OnRefreshListener2 {

	private TitleView titleView;

	/**
	 * The same list is handed to the adapter, so changes to it appear only after
	 * notifyDataSetChanged.
	 */
	private ArrayList resources;
	private PullToRefreshGridView refreshGrid;
	private GridView gridView;
	private ItemCompactAdapter adapter;
	/**
	 * Passed to each loader as strings; the sort buttons and onCreate reset them to 0 and 6.
	 */
	int pageStart;
	int pageSize;
	private int defaultPageSize = 6;
	/**
	 * Must hold a JSON array of item objects when parseJsonResults runs.
	 */
	String jsonData;
	private ZTZJListLoader loadTask;
	private Button defaultSortButton;
	private Button hotSortButton;
	private String classCode;
	private List resList;
	/**
	 * "1" for the default sort and "2" for the hot sort; it is not a loader parameter but is
	 * stored on each parsed item through setType.
	 */
	String sortOrder;
	private Handler handler = new ZTZJMoreHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztzj_more);
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.ztzj_more_gridview);
		gridView = (GridView) refreshGrid.getRefreshableView();
		titleView = (TitleView) findViewById(R.id.ztzj_more_title_view);
		titleView.leftButton.setOnClickListener(this);
		defaultSortButton = (Button) findViewById(R.id.ztzj_more_default_sort);
		hotSortButton = (Button) findViewById(R.id.ztzj_more_hot_sort);
		defaultSortButton.setOnClickListener(this); // 默认排序
		hotSortButton.setOnClickListener(this); // 最热排序
		// The initial colours mark the default sort as active: red for the selected button, gray
		// for the other.
		hotSortButton.setTextColor(this.getBaseContext().getResources()
				.getColor(R.color.text_gray));
		defaultSortButton.setTextColor(this.getBaseContext().getResources()
				.getColor(R.color.text_light_red));
		resList = new ArrayList();
		resources = new ArrayList(); // 简单列表视频item的列表

		pageStart = 0;
		pageSize = defaultPageSize;
		sortOrder = "1";
		adapter = new ItemCompactAdapter(this, resources, this); // 简单列表视频item的配置器
		gridView.setAdapter(adapter);
		refreshGrid.setOnRefreshListener(this);
		classCode = getIntent().getStringExtra("classcode");
		titleView.titleText.setText("主题征集");

		loadingView.show();
		StatService.onEvent(this, "20160809095802", "pass", 1);
		loadTask = new ZTZJListLoader(this);
		// Parameters are set before start so the thread has them when it runs; for a first load
		// they are classCode, "0" and "6".
		ZTZJListLoader.setParams(loadTask, this.classCode,
				String.valueOf(this.pageStart), String.valueOf(this.pageSize));
		loadTask.setUncaughtExceptionHandler(crashHandler);
		loadTask.start();

	}

	@Override
	public void onClick(View view) {
		// 创建视频集列表加载任务ZTZJListLoader对象，并与当前界面绑定

		switch (view.getId()) {
		// Each sort button resets paging, updates the button colours, clears the list and replaces
		// the loader.
		case R.id.ztzj_more_default_sort:
			pageStart = 0;
			pageSize = defaultPageSize;
			sortOrder = "1";
			hotSortButton.setTextColor(this.getBaseContext().getResources()
					.getColor(R.color.text_gray));
			defaultSortButton.setTextColor(this.getBaseContext().getResources()
					.getColor(R.color.text_light_red));
			resources.clear();
			// The old loader is interrupted before its reference is overwritten, since afterwards
			// the activity can no longer reach it.
			loadTask.interrupt();
			loadTask = new ZTZJListLoader(this);
			ZTZJListLoader.setParams(loadTask, this.classCode,
					String.valueOf(this.pageStart), String.valueOf(this.pageSize));
			loadTask.setUncaughtExceptionHandler(crashHandler);
			loadTask.start();
			break;
		case R.id.ztzj_more_hot_sort:
			pageStart = 0;
			pageSize = defaultPageSize;
			sortOrder = "2";
			resources.clear();
			loadTask.interrupt();
			hotSortButton.setTextColor(this.getBaseContext().getResources()
					.getColor(R.color.text_light_red));
			defaultSortButton.setTextColor(this.getBaseContext().getResources()
					.getColor(R.color.text_gray));
			loadTask = new ZTZJListLoader(this);
			ZTZJListLoader.setParams(loadTask, this.classCode,
					String.valueOf(this.pageStart), String.valueOf(this.pageSize));
			loadTask.setUncaughtExceptionHandler(crashHandler);
			loadTask.start();
			break;
		case R.id.header_leftButton:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running load and drops all queued messages so nothing touches the views after
		// destroy.
		if (loadTask != null) {
			loadTask.interrupt();
		}
		handler.removeCallbacksAndMessages(null);

	}

	@Override
	public final void onItemAction(int index, int viewId, String str) {
		// 处理CompatItem项中点击
		switch (viewId) {
		// Only taps on an item's image are handled; other view ids are ignored.
		case R.id.grid_item_image:
			// Resource type "2" opens the details screen and "1" opens the player with the same
			// extras plus resid; any other type does nothing.
			if (((DetailItem) resources.get(index)).getResType().equals("2")) {
				Intent intent = new Intent(this, ZTZJDetailsActivity.class);
				intent.putExtra("title",
						((DetailItem) resources.get(index)).getTitle()); // 主题征集标题
				intent.putExtra("preimgurl",
						((DetailItem) resources.get(index)).getPreImgUrl()); // 预览图地址
				intent.putExtra("authorname",
						((DetailItem) resources.get(index)).getAuthorName()); // 主题征集作者名字
				intent.putExtra("resdetail",
						((DetailItem) resources.get(index)).getResDetail()); // 主题征集介绍
				intent.putExtra("classcode",
						((DetailItem) resources.get(index)).getClassCode()); // 主题征集分类编号
				intent.putExtra("resname",
						((DetailItem) resources.get(index)).getResName()); // 主题征集作品名称
				startActivity(intent);
			} else if (((DetailItem) resources.get(index)).getResType().equals("1")) {
				// 播放视频
				Intent intent = new Intent(this, PlayVideoNewActivity.class);
				intent.putExtra("title",
						((DetailItem) resources.get(index)).getTitle());
				intent.putExtra("preimgurl",
						((DetailItem) resources.get(index)).getPreImgUrl());
				intent.putExtra("authorname",
						((DetailItem) resources.get(index)).getAuthorName());
				intent.putExtra("resdetail",
						((DetailItem) resources.get(index)).getResDetail());
				intent.putExtra("classcode",
						((DetailItem) resources.get(index)).getClassCode());
				intent.putExtra("resid", ((DetailItem) resources.get(index))
						.getResId());
				intent.putExtra("resname",
						((DetailItem) resources.get(index)).getResName());
                startActivity(intent);
			}
			break;
		}

	}

	// 将数据显示在GridView中
	public final void onDataLoaded() {
		// The adapter re-reads resources, and onRefreshComplete ends the pull indicator that
		// started the load.
		adapter.notifyDataSetChanged();
		refreshGrid.onRefreshComplete();
	}

	@Override
	public final void onPullDown() {
		Toast.makeText(this, "下拉刷新!", Toast.LENGTH_SHORT).show();
		// Pull-down goes back to the first page and clears the list before the new load, so
		// results replace the old ones.
		pageStart = 0;
		resources.clear();
		loadTask.interrupt();
		loadTask = new ZTZJListLoader(this);
		ZTZJListLoader.setParams(loadTask, this.classCode,
				String.valueOf(this.pageStart), String.valueOf(this.pageSize));
		loadTask.setUncaughtExceptionHandler(crashHandler);
		loadTask.start();
	}

	@Override
	public final void onPullUp() {
		Toast.makeText(this, "上拉加载!", Toast.LENGTH_SHORT).show();
		// Pull-up keeps the current list and pageStart and starts a new loader without
		// interrupting the previous one, so results are added after the items already shown.
		loadTask = new ZTZJListLoader(this);
		ZTZJListLoader.setParams(loadTask, this.classCode,
				String.valueOf(this.pageStart), String.valueOf(this.pageSize));
		loadTask.setUncaughtExceptionHandler(crashHandler);
		loadTask.start();
	}

	public final void sendMessage(String obj, int what) {
		// Message.obtain reuses a pooled Message; the string goes in obj and the type code in what
		// for handler to read.
		Message msg = Message.obtain();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}

	public final void parseJsonResults() {
		try {
			// Each element is parsed again from its string form. getString throws JSONException
			// when a key is missing, which stops the loop: items added before it stay in the list,
			// and onDataLoaded is skipped, so the grid is not refreshed and the pull indicator
			// does not complete.
			JSONArray jArray = new JSONArray(jsonData);
			for (int i = 0; i < jArray.length(); i++) {
				Object json = jArray.get(i);
				JSONObject sdata = new JSONObject(json.toString());
				DetailItem curItem = new DetailItem(
						nullToEmpty(sdata.getString("resduration")),
						nullToEmpty(sdata.getString("classcode")),
						nullToEmpty(sdata.getString("resid")),
						nullToEmpty(sdata.getString("tag")),
						nullToEmpty(sdata.getString("classname")),
						nullToEmpty(sdata.getString("authorname")),
						nullToEmpty(sdata.getString("resdesc")),
						nullToEmpty(sdata.getString("title")),
						nullToEmpty(sdata.getString("resname")),
						nullToEmpty(sdata.getString("authorid")),
						nullToEmpty(sdata.getString("filename")),
						nullToEmpty(sdata.getString("filetype")),
						nullToEmpty(sdata.getString("resdetail")),
						nullToEmpty(sdata.getString("preimgurl")),
						"播放:" + nullToEmpty(sdata.getString("playcounts")),
						nullToEmpty(sdata.getString("preimgwh")),
						nullToEmpty(sdata.getString("resurl"))); // 将ZTZJList对象内容填充进CompactItem列表中
				// Stores the sort order that was active when this page was parsed.
				curItem.setType(sortOrder);
				resources.add(curItem);
			}
			// Runs once, after the whole array is added, rather than once per item.
			onDataLoaded();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

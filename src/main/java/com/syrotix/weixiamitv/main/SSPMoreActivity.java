/*
 * Shows a pull-to-refresh grid of items for one class code, loaded in pages by MoreListLoadThread.
 * Each load configures a new thread with classCode, offset and pageSize as strings. postToHandler
 * hands a response string and a code to MoreMessageHandler, and parseGridJson turns listJson into
 * DetailItems added to items, the list the grid adapter reads. Tapping an item's image opens
 * SSPDitailsActivity when type is "2" and PlayVideoNewActivity otherwise, passing the item's
 * fields as extras.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.ItemDetailAdapter;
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

public class SSPMoreActivity extends BasesActivity implements View.OnClickListener, OnItemActionListener, OnRefreshListener2 {
	private GridView gridView;
	private TitleView titleView;
	private PullToRefreshGridView gridRefresh;
	private ItemDetailAdapter gridAdapter;
	private List itemList;
	private String classCode;
	String type;
	/**
	 * Backs the grid adapter; a pull-down empties it and a pull-up appends to it.
	 */
	private ArrayList items;
	/**
	 * offset starts at 0 and goes back to 0 on pull-down; pageSize comes from defaultPageSize, so
	 * 6.
	 */
	int offset, pageSize;
	String listJson;
	private MoreListLoadThread loader;
	private int defaultPageSize = 6;

	private Handler handler = new MoreMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssp_more_lay);

		gridRefresh = (PullToRefreshGridView) findViewById(R.id.grid_refresh);
		gridView = (GridView) gridRefresh.getRefreshableView();
		titleView = (TitleView) findViewById(R.id.more_title_bar);
		titleView.leftButton.setOnClickListener(this);
		itemList = new ArrayList();

		items = new ArrayList();
		offset = 0;
		pageSize = defaultPageSize;

		gridAdapter = new ItemDetailAdapter(this, items, this);
		gridView.setAdapter(gridAdapter);
		gridRefresh.setOnRefreshListener(this);

		classCode = getIntent().getStringExtra("classcode");
		// type picks the screen to open in onItemAction, where it is compared with "2" with no
		// null check, so the launching intent is expected to carry it.
		type = getIntent().getStringExtra("type");
		titleView.titleText.setText("随手拍");
		loadingView.show();

		StatService.onEvent(this, "20160809100001", "pass", 1);

		this.loader = new MoreListLoadThread(this);
		// The first request uses offset "0" and pageSize "6".
		MoreListLoadThread.configure(this.loader, this.classCode, offset + "", pageSize + "");
		this.loader.setUncaughtExceptionHandler(this.crashHandler);
		this.loader.start();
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
		if (this.loader != null) {
			this.loader.interrupt();
		}
		// Only messages with code 0 are removed from the handler's queue.
		this.handler.removeMessages(0);
	}

	@Override
	public final void onItemAction(int position, int tag, String key) {
		switch (tag) {
		case R.id.grid_item_image:
			DetailItem resource = (DetailItem) items.get(position);
			Intent intent;
			if (type.equals("2")) {
				intent = new Intent(SSPMoreActivity.this, SSPDitailsActivity.class);
			} else {
				intent = new Intent(SSPMoreActivity.this, PlayVideoNewActivity.class);
			}
			intent.putExtra("classcode", resource.getClassCode());
			intent.putExtra("authorname", resource.getAuthorName());
			intent.putExtra("resid", resource.getResId());
			intent.putExtra("title", resource.getTitle());
			intent.putExtra("resurl", resource.getResUrl());
			intent.putExtra("resname", resource.getResName());
			intent.putExtra("resdetail", resource.getResDetail());
			ZZFZONEActivity.instance.startActivity(intent);
			break;
		default:
			break;
		}
	}

	public final void refreshGrid() {
		gridAdapter.notifyDataSetChanged();
		gridRefresh.onRefreshComplete();
	}

	@Override
	public final void onPullDown() {
		Toast.makeText(SSPMoreActivity.this, "下拉刷新!", Toast.LENGTH_SHORT).show();
		// Resetting offset and clearing items before the new thread starts means the reloaded
		// first page replaces the old rows.
		offset = 0;
		items.clear();
		loader = new MoreListLoadThread(this);
		MoreListLoadThread.configure(this.loader, this.classCode, this.offset + "", this.pageSize + "");
		this.loader.setUncaughtExceptionHandler(this.crashHandler);
		this.loader.start();
	}

	@Override
	public final void onPullUp() {
		Toast.makeText(SSPMoreActivity.this, "上拉加载!", Toast.LENGTH_SHORT).show();
		this.loader = new MoreListLoadThread(this);
		MoreListLoadThread.configure(this.loader, this.classCode, this.offset + "", this.pageSize + "");
		this.loader.setUncaughtExceptionHandler(this.crashHandler);
		this.loader.start();
	}

	public final void postToHandler(String resp, int what) {
		Message message = Message.obtain();
		message.obj = resp;
		message.what = what;
		this.handler.sendMessage(message);
	}

	/**
	 * Appends one DetailItem per array element, with the play count prefixed by "播放:". A missing
	 * key throws and ends the loop: items already added stay, and refreshGrid is still called.
	 */
	public final void parseGridJson() {
		try {
			JSONArray jsonArray = new JSONArray(this.listJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				Object obj = jsonArray.get(i);
				JSONObject jo = new JSONObject(obj.toString());
				DetailItem resource = new DetailItem(nullToEmpty(jo.getString("resduration")),
						nullToEmpty(jo.getString("classcode")),
						nullToEmpty(jo.getString("resid")),
						nullToEmpty(jo.getString("tag")),
						nullToEmpty(jo.getString("classname")),
						nullToEmpty(jo.getString("authorname")),
						nullToEmpty(jo.getString("resdesc")),
						nullToEmpty(jo.getString("title")),
						nullToEmpty(jo.getString("resname")),
						nullToEmpty(jo.getString("authorid")),
						nullToEmpty(jo.getString("filename")),
						nullToEmpty(jo.getString("filetype")),
						nullToEmpty(jo.getString("resdetail")),
						nullToEmpty(jo.getString("preimgurl")), "播放:"
								+ nullToEmpty(jo.getString("playcounts")),
						nullToEmpty(jo.getString("preimgwh")),
						nullToEmpty(jo.getString("resurl")));
				// Each item carries the type this screen was opened with.
				resource.setType(type);
				items.add(resource);
			}
			refreshGrid();
		} catch (JSONException e) {
			e.printStackTrace();
			refreshGrid();
		}
	}
}

/*
 * Shows search results in a pull-to-refresh list backed by an ItemAdapter that shares the results
 * list. onCreate finds the views, fills the input from the "serachStr" extra and sets paging
 * defaults. parseResults turns the JSON array text in searchJson into ResourceItem rows, appends
 * them to results and redraws the list. postMessage passes a string and a type code to the
 * SearchHandler. onDestroy interrupts the worker thread and empties the handler's queue.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.ItemAdapter;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshLayout;
import com.syrotix.weixiamitv.view.item.ResourceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchsActivity extends BasesActivity implements
		OnClickListener {

	private ListView listView;
	ItemAdapter adapter;
	/**
	 * Raw list shared by reference with the adapter; parseResults only appends to it, so rows from
	 * successive responses accumulate.
	 */
	ArrayList results;
	private ImageButton backButton, clearButton;
	EditText searchInput;
	private Button searchButton;
	String keyword;
	SearchThread worker;
	private Handler handler = new SearchHandler(this);
	View.OnKeyListener keyListener = new SearchKeyListener2(this);
	/**
	 * Response text read by parseResults; null or empty means no rows are added.
	 */
	String searchJson;
	boolean loading;
	/**
	 * onCreate sets page to 0 and pageSize to 10.
	 */
	int pageSize, page;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private PullToRefreshLayout refreshLayout;

	/**
	 * Static reference to the latest created screen; onDestroy clears it only while it still
	 * points at this instance, so a newer screen's reference survives an older screen's
	 * destruction.
	 */
	public static SearchsActivity instance = null; 
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchs);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		listView = (ListView) findViewById(R.id.list_loadmore);
		backButton = (ImageButton) findViewById(R.id.backButton);
		clearButton = (ImageButton) findViewById(R.id.clearButton);
		searchInput = (EditText) findViewById(R.id.searchTitle);
		searchButton = (Button) findViewById(R.id.searchButton);

		keyword = "";
		loading = false;
		
		instance=this;

		Intent i = getIntent();
		// getStringExtra returns null when the extra is absent, replacing the empty default set
		// above; the check below keeps null out of the text field.
		keyword = i.getStringExtra("serachStr");

		if (keyword != null && !keyword.equals(""))
			searchInput.setText(keyword);
		page = 0;
		pageSize = 10;
	
		searchInput.setOnKeyListener(keyListener);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(Color.TRANSPARENT);

		refreshLayout.setOnPullListener(new PullRefreshListener(this));

		results = new ArrayList();
		adapter = new ItemAdapter(this, results);

		listView.setAdapter(adapter);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		searchJson = "";
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();

	}

	@Override
	public void onClick(View v) {


		// The back and search buttons both just close the screen; any other id is ignored.
		switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
			case R.id.searchButton:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// worker is null if no search thread was ever created for this screen.
		if (worker != null)
			worker.interrupt();

		// All pending messages are dropped, whatever their type.
		handler.removeCallbacksAndMessages(null);

		if (instance == this)
			instance = null;
	}

	public final void postMessage(String strObj, int messageType) {

		// Message.obtain reuses a pooled message; the text travels in obj and the type code in
		// what.
		Message message = Message.obtain();
		message.obj = strObj;
		message.what = messageType;
		handler.sendMessage(message);
	}

	// 解析搜索结果 JSON，追加到列表并刷新
	public final void parseResults() {

		try {

			// A null or empty response skips parsing, but the adapter below is still refreshed.
			if (searchJson != null && !searchJson.equals("")) {

				JSONArray boards = new JSONArray(searchJson);

				// Each element is re-parsed from its string form; getString throws if a key is
				// missing, which ends the loop with earlier items already appended and the adapter
				// left unnotified.
				for (int i = 0; i < boards.length(); i++) {
					Object result = boards.get(i);
					JSONObject resultObject = new JSONObject(result.toString());

					ResourceItem item = new ResourceItem(
							 nullToEmpty(resultObject.getString("resduration")), 
							 nullToEmpty(resultObject.getString("classcode")),
							 nullToEmpty(resultObject.getString("resid")),
							 nullToEmpty(resultObject.getString("tag")), 
							 nullToEmpty(resultObject.getString("classname")), 
							 nullToEmpty(resultObject.getString("resdesc")),
							 nullToEmpty(resultObject.getString("addtime")),
							 nullToEmpty(resultObject.getString("title")),
							 nullToEmpty(resultObject.getString("resname")),
							 nullToEmpty(resultObject.getString("authorid")), 
							 nullToEmpty(resultObject.getString("authorname")),
							 nullToEmpty(resultObject.getString("filename")),
							 nullToEmpty(resultObject.getString("filetype")), 
							 nullToEmpty(resultObject.getString("resdetail")),
							 nullToEmpty(resultObject.getString("preimgurl")),
							 nullToEmpty(resultObject.getString("playcounts")), 
							 nullToEmpty(resultObject.getString("preimgwh")),
							 nullToEmpty(resultObject.getString("resurl")), 
							 nullToEmpty(resultObject.getString("livedevid")));
	
					results.add(item);
	
				}
			}
			
			// setItems receives the same list the adapter was built with, and notifyDataSetChanged
			// then redraws the rows.
			adapter.setItems(results);
			adapter.notifyDataSetChanged();
	
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



}

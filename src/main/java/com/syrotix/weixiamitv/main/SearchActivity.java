/*
 * Search results screen: the keyword from the serachStr extra fills the input, and pulling the
 * list starts a SearchRequestThread with that keyword. postToHandler hands a response string and a
 * code to SearchMessageHandler. parseResults adds one ResourceItem for each element of commentJson
 * to results, the list shown through ItemAdapter. The static instance3 points to the most recently
 * created instance.
 */
package com.syrotix.weixiamitv.main;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.ItemAdapter;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.view.item.ResourceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BasesActivity implements View.OnClickListener, OnRefreshListener2 {
	private PullToRefreshListView resultList;
	private ListView listView;
	private ImageButton backButton;
	private ImageButton clearButton;
	ItemAdapter resultAdapter;
	EditText searchInput;
	private Button searchButton;
	ArrayList results;
	int offset, pageSize;
	String keyword, commentJson;
	boolean searchStarted;
	private SearchRequestThread searchLoader;
	/**
	 * Set to each new instance in onCreate.
	 */
	public static SearchActivity instance3;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	private Handler handler = new SearchMessageHandler(this);

	/**
	 * Attached to the search input in onCreate.
	 */
	View.OnKeyListener keyListener = new SearchKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);

		resultList = (PullToRefreshListView) findViewById(R.id.search_result);
		backButton = (ImageButton) findViewById(R.id.title_left);
		clearButton = (ImageButton) findViewById(R.id.clear_button);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchButton = (Button) findViewById(R.id.search_button);

		this.keyword = "";
		this.searchStarted = false;
		instance3 = this;

		// This replaces the empty default; with no serachStr extra, keyword becomes null and the
		// pull handlers pass that null to SearchRequestThread.
		this.keyword = getIntent().getStringExtra("serachStr");
		if (this.keyword != null && !this.keyword.equals("")) {
			this.searchInput.setText(this.keyword);
		}

		offset = 0;
		// pageSize is 3 and offset starts at 0; a pull-down sets offset back to 0.
		pageSize = 3;

		this.searchInput.setOnKeyListener(this.keyListener);
		this.listView = (ListView) this.resultList.getRefreshableView();
		this.listView.setDividerHeight(0);
		this.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.listView.setCacheColorHint(0);

		this.results = new ArrayList();

		this.resultAdapter = new ItemAdapter(this, this.results);
		this.listView.setAdapter(this.resultAdapter);

		this.resultList.setMode(PullMode.BOTH);

		this.searchButton.setOnClickListener(this);
		this.resultList.setOnRefreshListener(this);

		commentJson = "";
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	public final void onPullDown() {
		showToast("下拉刷新");
		offset = 0;
		results.clear();
		this.searchLoader = new SearchRequestThread(this);
		this.searchLoader.keyword = this.keyword;
		this.searchLoader.start();
	}

	@Override
	public final void onPullUp() {
		showToast("上拉加载");
		this.searchLoader = new SearchRequestThread(this);
		this.searchLoader.keyword = this.keyword;
		this.searchLoader.start();
	}

	@Override
	public void onClick(View v) {
		// Both the back button and the search button just close the screen.
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.search_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.searchLoader != null) {
			this.searchLoader.interrupt();
		}

		// Only messages with code 0 are removed from the queue.
		this.handler.removeMessages(0);
	}

	public final void postToHandler(String resp, int what) {
		Message message = Message.obtain();
		message.obj = resp;
		message.what = what;
		this.handler.sendMessage(message);
	}

	/**
	 * Prints commentJson to standard output between "listcomment=" and "###", then adds one
	 * ResourceItem per array element. A null or empty commentJson, including the "" set in
	 * onCreate, adds nothing, but the adapter is still updated.
	 */
	public final void parseResults() {
		try {

			if ((this.commentJson != null) && (!this.commentJson.equals(""))) {
				System.out.println("listcomment=" + this.commentJson + "###");
				JSONArray jsonArray = new JSONArray(this.commentJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					Object array = jsonArray.get(i);
					JSONObject jo = new JSONObject(array.toString());
					ResourceItem item = new ResourceItem(nullToEmpty(jo.getString("resduration")),
							nullToEmpty(jo.getString("classcode")),
							nullToEmpty(jo.getString("resid")),
							nullToEmpty(jo.getString("tag")),
							nullToEmpty(jo.getString("classname")),
							nullToEmpty(jo.getString("resdesc")),
							nullToEmpty(jo.getString("addtime")),
							nullToEmpty(jo.getString("title")),
							nullToEmpty(jo.getString("resname")),
							nullToEmpty(jo.getString("authorid")),
							nullToEmpty(jo.getString("authorname")),
							nullToEmpty(jo.getString("filename")),
							nullToEmpty(jo.getString("filetype")),
							nullToEmpty(jo.getString("resdetail")),
							nullToEmpty(jo.getString("preimgurl")),
							nullToEmpty(jo.getString("playcounts")),
							nullToEmpty(jo.getString("preimgwh")),
							nullToEmpty(jo.getString("resurl")),
							nullToEmpty(jo.getString("livedevid")));
					this.results.add(item);
				}

			}
			// results is the same list given to the adapter's constructor; it is set again and the
			// list is redrawn.
			this.resultAdapter.setItems(results);
			this.resultAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// A missing key stops the loop here: items parsed before it stay in results, and the
			// adapter is refreshed to show them.
			e.printStackTrace();
			this.resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}

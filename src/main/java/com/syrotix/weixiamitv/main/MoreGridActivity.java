/*
 * Shows a pull-to-refresh grid of items for the class code and class name passed as the intent
 * extras "classcode" and "classname". A GridLoadThread is started in onCreate and on each pull,
 * given the class code, page offset and page size as text. sendMessage wraps a JSON string and a
 * key into a Message for the handler. parseResponse turns responseJson into MoreGirdVo rows in
 * itemList, which is the adapter's list, and then onDataParsed notifies the grid and closes the
 * refresh indicator. Tapping an item's image opens PlayVideoNewActivity for that item.
 */
package com.syrotix.weixiamitv.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.adapter.GridImageAdapter;
import com.syrotix.weixiamitv.adapter.OnItemActionListener;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshGridView;
import com.syrotix.weixiamitv.view.TitleView;
import com.syrotix.weixiamitv.view.item.MoreGirdVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreGridActivity extends BasesActivity implements View.OnClickListener, OnItemActionListener, OnRefreshListener2{

	private List dataList;
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	private GridImageAdapter gridAdapter;
	private TitleView titleView;
	/**
	 * Rows shown by the grid: the same list is handed to GridImageAdapter in onCreate,
	 * parseResponse appends to it and onPullDown clears it.
	 */
	private ArrayList itemList;
	/**
	 * Offset and size are sent with each load as text, so the first load sends "0" and "20";
	 * onPullDown puts the offset back to 0.
	 */
	int pageOffset;
	int pageSize;
	private String classCode;
	private String className;
	
	private Handler handler = new GridMessageHandler(this);
	private GridLoadThread fetchThread;
	/**
	 * JSON text read by parseResponse; it must hold the response before that method runs.
	 */
	String responseJson;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_grid);   
        refreshGridView = (PullToRefreshGridView) findViewById(R.id.pullToRefresh_grid);
        gridView = (GridView) refreshGridView.getRefreshableView();
        titleView = (TitleView) findViewById(R.id.top_title);
        titleView.leftButton.setOnClickListener(this);
        dataList = new ArrayList();
        itemList = new ArrayList();
        pageOffset = 0;
        pageSize = 20;
    	gridAdapter = new GridImageAdapter(MoreGridActivity.this, itemList, this);
        gridView.setAdapter(gridAdapter);
        refreshGridView.setOnRefreshListener(this);
        // classCode is reused by every load and passed on to the play screen; className only sets
        // the title.
        classCode = getIntent().getStringExtra("classcode");
        className = getIntent().getStringExtra("classname");
        titleView.titleText.setText(className);
        // The load runs on its own thread, and crashHandler receives any exception the thread does
        // not catch.
        fetchThread = new GridLoadThread(this);
        fetchThread.setParameters(classCode, pageOffset+"", pageSize+"");
        fetchThread.setUncaughtExceptionHandler(crashHandler);
        fetchThread.start();
    }
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_leftButton:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the thread last assigned is interrupted, because each pull replaces this reference.
		if(fetchThread != null) { fetchThread.interrupt(); }

        // Drops queued handler messages whose what is 0.
        handler.removeMessages(0);
	}
	
	@Override
	public final void onItemAction(int resId, int actionId, String resideStr) {

		switch(actionId){
		case R.id.grid_item_image:
			// Only the grid cell's image action opens playback, and other action ids are ignored;
			// resideStr becomes the "resid" extra.
			Intent intent = new Intent(MoreGridActivity.this, PlayVideoNewActivity.class);
			intent.putExtra("resid", resideStr);
			intent.putExtra("classcode", classCode);
			startActivity(intent);	
			break;
		}
	}
	public final void onDataParsed(){
		// Both calls touch views, so parseResponse must run on the main thread.
		gridAdapter.notifyDataSetChanged();
		refreshGridView.onRefreshComplete();
	}
	
	@Override
	public final void onPullDown() {
		Toast.makeText(MoreGridActivity.this, "下拉刷新!", Toast.LENGTH_SHORT).show();
		pageOffset = 0;
		// Clearing before the new load makes the parsed page replace the list. onPullUp
		// does not clear, so its page is appended.
		itemList.clear();
        fetchThread = new GridLoadThread(this);
        fetchThread.setParameters(classCode, pageOffset+"", pageSize+"");
        fetchThread.setUncaughtExceptionHandler(crashHandler);
        fetchThread.start();
	}
	
	@Override
	public final void onPullUp() {
		Toast.makeText(MoreGridActivity.this, "上拉加载!", Toast.LENGTH_SHORT).show();
        // Starts a new load with the same class code, offset and size, and replaces the reference
        // to the earlier thread.
        fetchThread = new GridLoadThread(this);
        fetchThread.setParameters(classCode, pageOffset+"", pageSize+"");
        fetchThread.setUncaughtExceptionHandler(crashHandler);
        fetchThread.start();
	}
	 public final void sendMessage(String jsonStr, int key){
	        // Message.obtain takes a message from the pool; the key becomes what, and onDestroy
	        // only drops pending messages whose key is 0.
	        Message msg = Message.obtain();
	        msg.obj = jsonStr; // 把这个对象直接丢给Message
	        msg.what = key;    // 消息的标识
	        handler.sendMessage(msg);
	    }
	 
	 /**
	  * Parses responseJson, a JSON array of objects, and appends one MoreGirdVo per element.
	  * getString throws when a key is absent, which ends the loop. Rows added so far stay in
	  * itemList, and onDataParsed still runs, so the grid is notified and the refresh
	  * indicator closes.
	  */
	 public final void parseResponse(){
			
			try {
				JSONArray jArray = new JSONArray(responseJson);
				
				for (int i = 0; i < jArray.length(); i++) {

					// Each element is turned into text and parsed again as an object, so an
					// element that is not an object throws JSONException and ends the loop just as
					// a missing key does.
					Object json_data = jArray.get(i);

					JSONObject jsonobj = null;
					
					// 从 jsonarray 里面解析出一个 jsonobject
					jsonobj = new JSONObject(json_data.toString());

					MoreGirdVo gridVo = new MoreGirdVo(
							nullToEmpty(jsonobj.getString("title")),
							nullToEmpty(jsonobj.getString("resid")),
							nullToEmpty(jsonobj.getString("resname")),
							nullToEmpty(jsonobj.getString("resdesc")),
							nullToEmpty(jsonobj.getString("preimgurl")),
							nullToEmpty(jsonobj.getString("preimgwh")));
					itemList.add(gridVo);

				}
				

				onDataParsed();
				
				
			} catch (JSONException e) {
				// When responseJson is not a JSON array, nothing is added and itemList keeps its
				// earlier rows, which after a pull down means empty.
				e.printStackTrace();
				onDataParsed();
			}

		}
}

/*
 * Play-record list with an edit mode. LoadPlayRecordsThread starts on create, and setupAdapter
 * binds recordData to a CheckableListAdapter that reports checks back here. showEditPanel and
 * hideEditPanel swap the bottom bar for a delete menu and back.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录
 */
public class PlayRecordsActivity extends Activity implements ItemCheckCallback {
	/**
	 * Static, so it is shared by every instance and readable without one. onCreate resets it so
	 * each new screen starts outside edit mode.
	 */
	static boolean editMode;// 编辑状态
	String userId;
	CheckableListAdapter recordAdapter;
	List<MediaItem> recordData = new ArrayList<MediaItem>();
	List<MediaItem> selectedRecords = new ArrayList<MediaItem>();
	ArrayList<PlayRecordItem> recordItems;
	PlayRecordItem recordLoader;
	String recordsJson = "";// 记录列表的 JSON
	Handler handler = new PlayRecordsHandler(this);
	private ListView listView;
	private RelativeLayout rootLayout;
	private LinearLayout listLayout;// 底部的编辑按钮栏
	private LinearLayout editLayout;// 底部的编辑栏

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editMode = false;
		userId = getIntent().getStringExtra("userid");
		setContentView(R.layout.activity_records);
		rootLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		listLayout = (LinearLayout) findViewById(R.id.layout_list);
		listView = (ListView) findViewById(R.id.listview_records);
		((TextView) findViewById(R.id.title_records_text)).setText("播放记录");
		findViewById(R.id.title_records_back).setOnClickListener(new PlayRecordsBackClickListener(this));
		findViewById(R.id.v_edit).setOnClickListener(new PlayRecordsEditClickListener(this));
		listView.setOnItemClickListener(new PlayRecordsItemClickListener(this));
		new LoadPlayRecordsThread(this).start();
	}

	/* 用底部编辑栏替换编辑按钮栏 */
	final void showEditPanel() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A fresh delete menu is inflated on every call, and its three buttons get new listeners.
		editLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.delmenu_layout, null);
		// The list bar is removed first, so only one bar sits at the bottom.
		rootLayout.removeView(listLayout);
		rootLayout.addView(editLayout, params);
		Button selectAllButton = (Button) editLayout.findViewById(R.id.delmenu_select_all);
		selectAllButton.setOnClickListener(new SelectAllClickListener(this, selectAllButton));
		editLayout.findViewById(R.id.delmenu_delete).setOnClickListener(new DeleteRecordsClickListener(this));
		editLayout.findViewById(R.id.delmenu_cancel).setOnClickListener(new CancelSelectClickListener(this));
	}

	final void hideEditPanel() {
		rootLayout.removeView(editLayout);
		// addView without params reuses listLayout's own layout params, which it kept after
		// removal, so it returns to its original placement.
		rootLayout.addView(listLayout);
	}

	final void setupAdapter() {
		// Each call builds a new adapter over the same recordData list and registers this activity
		// as its check callback.
		recordAdapter = new CheckableListAdapter(recordData, this);
		recordAdapter.setCheckedListener(this);
		listView.setAdapter(recordAdapter);
	}

	@Override
	public void onItemChecked(MediaItem item) {
		// The contains check stops a duplicate when a listed item reports selected again. Removing
		// an unlisted item does nothing, and both calls use MediaItem.equals.
		if (item.isSelected() && !selectedRecords.contains(item)) {
			selectedRecords.add(item);
		} else if (!item.isSelected()) {
			selectedRecords.remove(item);
		}
	}
}

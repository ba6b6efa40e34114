/*
 * Screen listing a user's upload records in a checkable list, with an edit mode for bulk actions.
 * onCreate starts UploadRecordsLoadThread and wires the back, edit and item click listeners.
 * refreshAdapter rebuilds the list adapter from recordList. Edit mode swaps the list layout for an
 * inflated bottom bar with select all, delete and cancel buttons, and onItemChecked keeps
 * selectedList in step with the checked items. editMode is static, so every instance shares it,
 * and each onCreate resets it to false.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotix.weixiamitv.R;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordsActivity extends Activity implements
		ItemCheckCallback {
	public CheckableListAdapter adapter; // ListView 的Adapter
	public LinearLayout listLayout;
	public String userId;
	public TextView titleView; // 页面标题
	public ImageView backButton; // 页面返回
	public ListView listView; // ListView
	public RelativeLayout rootLayout;
	/**
	 * Backing data for the adapter; refreshAdapter has to be called after it changes for the list
	 * to show the change.
	 */
	public List<MediaItem> recordList;
	/**
	 * Currently checked items. onItemChecked never adds the same item twice.
	 */
	public List<MediaItem> selectedList;
	public LinearLayout editLayout;
	public static boolean editMode;
	/**
	 * Upload record state held by the screen; cachedRecords below keeps a list of the same type.
	 */
	UploadRecordData recordTask;
	ArrayList<UploadRecordData> cachedRecords;
	Handler handler = new UploadRecordsHandler(this);
	/**
	 * Raw record list text, empty until loaded.
	 */
	String recordsJson="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editMode = false;
		Intent intent=getIntent();
		// User id passed in by the opening screen, available to the loading thread through this
		// activity.
		userId=intent.getStringExtra("userid");
		setContentView(R.layout.activity_records);
		Button editB = (Button) findViewById(R.id.v_edit);
		rootLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		listLayout = (LinearLayout) findViewById(R.id.layout_list);
		listView = (ListView) findViewById(R.id.listview_records);
		backButton = (ImageView) findViewById(R.id.title_records_back);
		titleView = (TextView) findViewById(R.id.title_records_text);

		recordList = new ArrayList<MediaItem>();
		selectedList = new ArrayList<MediaItem>();
		titleView.setText("上传记录");
		// Records load on a separate thread, and the list stays empty until its results arrive.
		new UploadRecordsLoadThread(this).start();
		backButton.setOnClickListener(new UploadRecordsBackListener(this));
		editB.setOnClickListener(new UploadRecordsEditListener(this));
		listView.setOnItemClickListener(new UploadRecordsItemClickListener(this));

	}

	// 用底部编辑栏替换列表布局，并绑定编辑栏按钮
	static void showEditLayout(UploadRecordsActivity activity) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new bar is inflated on every call, so its button listeners are bound again each time.
		activity.editLayout = (LinearLayout) inflater.inflate(R.layout.delmenu_layout, null);
		// The list layout is removed from the root rather than hidden, so hideEditLayout has to
		// add it back.
		activity.rootLayout.removeView(activity.listLayout);
		activity.rootLayout.addView(activity.editLayout, params);
		Button selectAllButton = (Button) activity.editLayout
				.findViewById(R.id.delmenu_select_all);
		Button deleteButton = (Button) activity.editLayout
				.findViewById(R.id.delmenu_delete);
		Button cancelButton = (Button) activity.editLayout
				.findViewById(R.id.delmenu_cancel);
		// The select all listener receives the button itself as well as the activity.
		selectAllButton.setOnClickListener(new UploadRecordsSelectAllListener(activity,
				selectAllButton));
		deleteButton.setOnClickListener(new UploadRecordsDeleteListener(activity));
		cancelButton.setOnClickListener(new UploadRecordsCancelListener(activity));
	}

	@Override
	public void onItemChecked(MediaItem checkinfo) {
		// Adds or removes the item according to its current selection flag. A call that already
		// matches selectedList changes nothing.
		if (checkinfo.isSelected() && !selectedList.contains(checkinfo)) {
			selectedList.add(checkinfo);
		} else if (!checkinfo.isSelected() && selectedList.contains(checkinfo)) {
			selectedList.remove(checkinfo);
		}
	}

	// 恢复列表布局并移除编辑栏
	static void hideEditLayout(UploadRecordsActivity activity) {
		// listLayout is appended as the root's last child, with no explicit layout params.
		activity.rootLayout.addView(activity.listLayout);
		// editLayout is cleared after removal so the next showEditLayout starts with a fresh bar.
		if (activity.editLayout != null) {
			activity.rootLayout.removeView(activity.editLayout);
			activity.editLayout = null;
		}
	}

	/**
	 * Creates a new adapter over the current recordList and registers this activity for check
	 * events, replacing any previous adapter and its check state.
	 */
	public void refreshAdapter() {
		// 创建Adapter
	    adapter = new CheckableListAdapter(recordList, this);
		// 添加item check 事件监听器
		adapter.setCheckedListener(this);
		listView.setAdapter(adapter);
	}
}

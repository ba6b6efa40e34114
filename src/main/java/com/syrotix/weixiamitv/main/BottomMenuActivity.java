/*
 * Main tab screen: it builds five tabs, each hosting a separate activity with a custom
 * icon-and-title indicator, and keeps the selected tab's title highlighted. It also wires a search
 * box and an upload button in the title bar. The starting tab comes from the launching intent's
 * "status" extra. showUploadMenu opens an action sheet whose choice arrives in onItemClick, which
 * either opens the web upload page or asks whether to upload a video or a picture.
 */
package com.syrotix.weixiamitv.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.ActionSheetDialog;
import com.syrotix.weixiamitv.my.ActionSheetItemListener;
import com.syrotix.weixiamitv.my.LiveActivity;
import com.syrotix.weixiamitv.my.PersonalSpaceActivity;
import com.syrotix.weixiamitv.my.UploadWebViewActivity;

public class BottomMenuActivity extends BaseTabActivity implements ActionSheetItemListener{
	SharedPreferences prefs;
	SharedPreferences.Editor  prefsEditor;
	private TabWidget tabWidget;
	private LayoutInflater inflater;
	public TabHost tabHost;
	/**
	 * tabClasses, tabIcons and tabTitles are parallel arrays read by the same index, so they must
	 * keep the same length and order. The titles also serve as the tab tags.
	 */
	private Class[] tabClasses = {SlideMenuNewactivity.class,LiveActivity.class,OriginalActivity.class,ZZFZONEActivity.class,PersonalSpaceActivity.class};
	/*搜索框*/
	ImageView searchIcon;
	EditText searchEdit;
	String keyword;
	private int[] tabIcons = {
			R.drawable.tab_home_drawable_selector, 
			R.drawable.tab_live_drawable_selector,
			R.drawable.tab_original_drawable_selector, 
			R.drawable.tab_fzone_drawable_selector,
			R.drawable.tab_mine_drawable_selector,
			};
	private String[] tabTitles = { "首页", "直播", "原创", "拍客", "我的" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_title);
		
		searchIcon = (ImageView)findViewById(R.id.searchIcon);
		searchEdit = (EditText)findViewById(R.id.searchEdit);
		searchEdit.setVisibility(View.VISIBLE);
		inflater = LayoutInflater.from(this);
		tabHost = getTabHost();
		tabHost.clearAllTabs();
		tabWidget = tabHost.getTabWidget();
		tabWidget.setBackgroundResource(R.color._f_4);
		for (int i = 0; i < tabClasses.length; i++) {
			Intent intent = new Intent(this, tabClasses[i])
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LinearLayout finalTab = (LinearLayout) getLayoutInflater().inflate(
					R.layout.layout_tab, null);
			((TextView) finalTab.findViewById(R.id.tab_layout_text))
					.setText(tabTitles[i]);
			// Tab 0 is colored here because the change listener is attached only after the tabs
			// are added, and re-selecting the current tab 0 reports no change, so
			// updateTabTextColors would not color it.
			if (i == 0) {
				((TextView) finalTab.findViewById(R.id.tab_layout_text))
						.setTextColor(getResources().getColorStateList(
								R.color._3));
			}
			((ImageView) finalTab.findViewById(R.id.tab_layout_image))
					.setImageDrawable(getBaseContext().getResources()
							.getDrawable(tabIcons[i]));
			tabHost.addTab(tabHost.newTabSpec(tabTitles[i]).setIndicator(
					finalTab).setContent(intent));
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// 切换标签时更新标签文字颜色
				updateTabTextColors(BottomMenuActivity.this, tabHost);
			}
		});

		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		String status = "";
		// The launching intent must carry extras. A "status" of "100" opens the fifth tab (index
		// 4); any other or missing value opens the first.
		if (extras.getString("status") != null) {
			status = extras.getString("status");
		}
		if (status.equals("100")) {
			tabHost.setCurrentTab(4);
		} else {
			tabHost.setCurrentTab(0);
		}
		searchIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				keyword = searchEdit.getText().toString();
				//如果关键字为空不让搜索
				if(keyword==null || keyword.equals("")){
					return;
				}
				Intent it = new Intent();
				Bundle bd = new Bundle();
				// The extra key is spelled "serachStr", and the receiving screen must read that
				// exact key.
				bd.putString("serachStr", keyword);
				it.setClass(BottomMenuActivity.this,SearchsActivity.class);
				it.putExtras(bd);
				startActivity(it);
			}
		});
	    findViewById(R.id.uploadButton).setOnClickListener(new MenuClickListener(this));
	    searchEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				
			}
		});

	}
	@Override
	public void onResume() { 
	    super.onResume();  
	    if(tabHost.getCurrentTab() == 1){
	    	tabHost.setCurrentTab(0);
	    	tabHost.setCurrentTab(2);
	    	tabHost.setCurrentTab(3);
	    	tabHost.setCurrentTab(1);
	    }
	} 
  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 switch (resultCode) {
         case -1:
             final Bundle extras = data.getExtras();
             String str = extras.getString("ListenB");
             break;
         default:
             break;
		 }	

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
		    System.exit(0); 
		}else if(keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			// A first menu-key press is reported as handled; other keys return false without
			// calling super.
			return true;
		}
		
		return false;

	}
	
	/**
	 * 选中的标签文字高亮，其余为黑色
	 */
	static void updateTabTextColors(BottomMenuActivity activity, TabHost host) {
		// Colors each indicator's title: the current tab's index gets _3 and every other tab
		// black. It runs on every tab change.
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget().getChildAt(i);
			TextView tabText = (TextView) host.getTabWidget().getChildAt(i).findViewById(R.id.tab_layout_text);
			if (host.getCurrentTab() == i) {
				tabText.setTextColor(activity.getResources().getColorStateList(R.color._3));
			} else {
				tabText.setTextColor(activity.getResources().getColorStateList(android.R.color.black));
			}
		}
	}
	
	/**
	 * 显示上传菜单
	 */
	public final void showUploadMenu(){
		ActionSheetDialog ad = new ActionSheetDialog(this);
		ad.setSheetTitle("取消");
		// Button order fixes the index passed to onItemClick: 0 for the first button and 1 for the
		// second.
		ad.addButtons("原创上传","拍客上传");
		ad.setItemClickListener(this);
		ad.enableOutsideCancel();
		ad.showSheet();
	}
	
	/**
	 * 菜单项按下点击事件
	 */
	@Override
	public final void onItemClick(int index) {
		if(index==0){
            // 自定义统计事件
        	StatService.onEvent(BottomMenuActivity.this, "20160805171901", "pass", 1);
			Intent intent = new Intent(this, UploadWebViewActivity.class);
			startActivity(intent);
		}
		else if(index==1){
            // 自定义统计事件
        	StatService.onEvent(BottomMenuActivity.this, "20160805171902", "pass", 1);
		    // Item order fixes the index the dialog listener receives: 0 is the video entry and 1
		    // the picture entry.
		    String sourceStr[] = {"上传视频","上传图片"};
		    AlertDialog dlg = new AlertDialog.Builder(this)
		    .setItems(sourceStr,new UploadChoiceDialogListener(this))
		    .create();
		    dlg.show();
		}
	}

}

/*
 * Reacts to clicks on the detail screen by switching on the view id. The like case either raises
 * the shown count and calls activity.sendMessage, or sends a user who is not logged in to
 * LoginActivity. Each tab case rebuilds the shared programItems list from one day's data and hands
 * it to a new ProgramListAdapter. Today's tab reads activity.schedules and leaves the list
 * disabled, while each past-day tab reads the list for its day (listB to listG) and enables it.
 */
package com.syrotix.weixiamitv.live;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.my.LoginActivity;

/**
 * Handles the full-screen button, the share button, the like button and the seven day tabs. Each
 * tab colours itself gold (255, 215, 0) and the other six black.
 */
final class TabClickListener implements android.view.View.OnClickListener {
	/**
	 * Owning activity; all the view, list and adapter state changed here lives on it.
	 */
	final ZZTVDetailActivity activity;

	TabClickListener(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_ic_bg:	
			activity.toggleFullScreen();
			break;
		case R.id.iv_share:
			ZZTVDetailActivity.showShare(activity);
			break;
		case R.id.zianno_tv:
			// Only loginStatus "1" counts as logged in; any other value opens LoginActivity and
			// finishes this activity.
			if(activity.loginStatus.equals("1")){
			// The count is read back from the label and increased by one, so "12" becomes "13";
			// the label must hold a plain integer, because Integer.parseInt throws on anything
			// else.
			activity.zanText.setText(String.valueOf((Integer.parseInt(activity.zanText
					.getText().toString()) + 1)));
			activity.sendMessage("");
			}else{
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case R.id.optionChoicea:
			activity.optionView1.setTextColor(Color.BLACK);
			activity.optionView2.setTextColor(Color.BLACK);
			activity.optionView3.setTextColor(Color.BLACK);
			activity.optionView4.setTextColor(Color.BLACK);
			activity.optionView5.setTextColor(Color.BLACK);
			activity.optionView6.setTextColor(Color.BLACK);
			// Today's tab is optionView7, the label the handler sets from the timestamp itself.
			activity.optionView7.setTextColor(Color.rgb(255, 215, 0));
			// The adapter is detached before programItems is cleared and refilled; every adapter
			// built in this class is given this same list object.
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			for (int i = 0; i < activity.schedules.size(); i++) {
				ProgramItem programItem = new ProgramItem();
				programItem.setId(i);
				// Today's items get the plain value 1 as their image resource and no URL, unlike
				// past-day items, which get R.drawable.unplay and a URL.
				programItem.setImageResource(1);
				programItem.setTitle((activity.schedules.get(i))
						.getTitle());
				programItem.setSeries((activity.schedules.get(i))
						.getSeries());
				activity.programItems.add(programItem);
			}
			activity.videoInfo = new ProgramListAdapter(
					activity.programItems, activity);
			activity.listView.setAdapter(activity.videoInfo);
			// Today's list is left disabled; every past-day tab enables it again before filling
			// it.
			activity.listView.setEnabled(false);
			break;
		case R.id.optionChoiceb:
			activity.optionView1.setTextColor(Color.BLACK);
			activity.optionView2.setTextColor(Color.BLACK);
			activity.optionView3.setTextColor(Color.BLACK);
			activity.optionView4.setTextColor(Color.BLACK);
			activity.optionView5.setTextColor(Color.BLACK);
			// Previous-day tab, optionView6: the emptiness test reads the raw listJsonF string,
			// while the items come from listF.
			activity.optionView6.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			// An empty listJsonF, which the fetch thread stores when the result is not success,
			// shows a short toast saying no program list is available and returns, leaving the
			// list empty with no adapter but enabled.
			if (activity.listJsonF.equals("") || activity.listJsonF == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Ids are positions in the day's list, so a list of 3 entries yields ids 0, 1 and
				// 2.
				for (int i = 0; i < activity.listF.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listF
							.get(i)).getTitle());
					programItem.setSeries((activity.listF
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listF.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		case R.id.optionChoicec:
			activity.optionView1.setTextColor(Color.BLACK);
			activity.optionView2.setTextColor(Color.BLACK);
			activity.optionView3.setTextColor(Color.BLACK);
			activity.optionView4.setTextColor(Color.BLACK);
			// Two-days-ago tab, optionView5: the emptiness test reads listJsonE and the items come
			// from listE.
			activity.optionView5.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView6.setTextColor(Color.BLACK);
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			if (activity.listJsonE.equals("") || activity.listJsonE == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				for (int i = 0; i < activity.listE.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listE
							.get(i)).getTitle());
					programItem.setSeries((activity.listE
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listE.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		case R.id.optionChoiced:
			activity.optionView1.setTextColor(Color.BLACK);
			activity.optionView2.setTextColor(Color.BLACK);
			activity.optionView3.setTextColor(Color.BLACK);
			// Three-days-ago tab, optionView4: the emptiness test reads listJsonD and the items
			// come from listD.
			activity.optionView4.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView5.setTextColor(Color.BLACK);
			activity.optionView6.setTextColor(Color.BLACK);
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			if (activity.listJsonD.equals("") || activity.listJsonD == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				for (int i = 0; i < activity.listD.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listD
							.get(i)).getTitle());
					programItem.setSeries((activity.listD
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listD.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		case R.id.optionChoicee:
			activity.optionView1.setTextColor(Color.BLACK);
			activity.optionView2.setTextColor(Color.BLACK);
			// Four-days-ago tab, optionView3: the emptiness test reads listJsonC and the items
			// come from listC.
			activity.optionView3.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView4.setTextColor(Color.BLACK);
			activity.optionView5.setTextColor(Color.BLACK);
			activity.optionView6.setTextColor(Color.BLACK);
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			if (activity.listJsonC.equals("") || activity.listJsonC == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				for (int i = 0; i < activity.listC.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listC
							.get(i)).getTitle());
					programItem.setSeries((activity.listC
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listC.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		case R.id.optionChoicef:
			activity.optionView1.setTextColor(Color.BLACK);
			// Five-days-ago tab, optionView2: the emptiness test reads listJsonB and the items
			// come from listB.
			activity.optionView2.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView3.setTextColor(Color.BLACK);
			activity.optionView4.setTextColor(Color.BLACK);
			activity.optionView5.setTextColor(Color.BLACK);
			activity.optionView6.setTextColor(Color.BLACK);
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			if (activity.listJsonB.equals("") || activity.listJsonB == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				for (int i = 0; i < activity.listB.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listB
							.get(i)).getTitle());
					programItem.setSeries((activity.listB
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listB.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		case R.id.optionChoiceg:
			// Six-days-ago tab, optionView1: the emptiness test reads listJsonG and the items come
			// from listG.
			activity.optionView1.setTextColor(Color.rgb(255, 215, 0));
			activity.optionView2.setTextColor(Color.BLACK);
			activity.optionView3.setTextColor(Color.BLACK);
			activity.optionView4.setTextColor(Color.BLACK);
			activity.optionView5.setTextColor(Color.BLACK);
			activity.optionView6.setTextColor(Color.BLACK);
			activity.optionView7.setTextColor(Color.BLACK);
			activity.listView.setAdapter(null);
			activity.programItems.clear();
			activity.listView.setEnabled(true);
			if (activity.listJsonG.equals("") || activity.listJsonG == null) {
				Toast.makeText(
						activity.getApplicationContext(),
						"当前无节目列表",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				for (int i = 0; i < activity.listG.size(); i++) {
					ProgramItem programItem = new ProgramItem();
					programItem.setId(i);
					programItem.setImageResource(R.drawable.unplay);
					programItem.setTitle((activity.listG
							.get(i)).getTitle());
					programItem.setSeries((activity.listG
							.get(i)).getSeries());
					programItem
							.setUrl((activity.listG.get(i))
									.getUrl());
					activity.programItems.add(programItem);
				}
				activity.videoInfo = new ProgramListAdapter(
						activity.programItems, activity);
				activity.listView.setAdapter(activity.videoInfo);
			}
			break;
		// Any other view id is ignored.
		default:
		}
	}
}

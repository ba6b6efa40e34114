/*
 * Dispatches on msg.arg1, not msg.what. Messages 2 to 7 each start one past-day schedule fetch,
 * and each fetch thread posts the next number when it finishes, so the fetches run one after
 * another. The six-days-ago thread posts 8, which starts the network lookup; its 10 fills the
 * lists and posts 12, which starts the player on a new thread. Message 1 labels the day tabs and
 * starts loading today's list, and 13 sends a status report.
 */
package com.syrotix.weixiamitv.live;

import android.os.Handler;
import android.os.Message;

final class ZZTVDetailHandler extends Handler {
	final ZZTVDetailActivity activity;

	ZZTVDetailHandler(ZZTVDetailActivity ztvdetailactivity) {
		super();
		activity = ztvdetailactivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 8: // look up the device's network info
			new NetInfoThread(activity).start();
			break;
		case 10: // fill the program list, then start the player
			// The lists and the schedule are loaded before the loop below reads
			// activity.schedules, and all of this runs before message 12 starts the player.
			activity.loadListB();
			activity.loadListC();
			activity.loadListD();
			activity.loadListE();
			activity.loadListF();
			activity.loadListG();
			activity.loadSchedule();
			for (int i = 0; i < activity.schedules.size(); i++) {
				ProgramItem programItem = new ProgramItem();
				programItem.setId(i);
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
			// The player start goes through message 12, and case 12 runs the runnable on a new
			// thread, which keeps its one-second sleep off this handler's thread.
			Message message = new Message();
			message.arg1 = 12;
			activity.handler.sendMessage(message);
			break;
		case 12:
			new Thread(activity.playerStartRunnable).start();
			break;
		case 2:
			// Each past day subtracts whole days from the millisecond timestamp: case 2 takes
			// 86,400,000 ms, and case 7 takes 6 × 86,400,000 = 518,400,000, which still fits in
			// int before the subtraction widens it to long.
			new PreviousDayScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 3:
			new TwoDaysAgoScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 2 * 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 4:
			new ThreeDaysAgoScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 3 * 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 5:
			new FourDaysAgoScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 4 * 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 6:
			new FiveDaysAgoScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 5 * 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 7:
			new SixDaysAgoScheduleThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp) - 6 * 24 * 60 * 60 * 1000),activity.type, (byte) 0).start();
			break;
		case 13: // report the play status
			new StatusReportThread(activity).start();
			break;
		case 1: // label the day tabs and load today's schedule
			// optionView7 shows today, and each lower-numbered tab goes back one more day, down to
			// optionView1 at six days, the same order TabClickListener uses.
			activity.optionView7.setText(ZZTVDetailActivity.formatTime("MM-dd",
					Long.parseLong(activity.timestamp)));
			activity.optionView6
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 24 * 60 * 60
									* 1000));
			activity.optionView5
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 2 * 24 * 60
									* 60 * 1000));
			activity.optionView4
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 3 * 24 * 60
									* 60 * 1000));
			activity.optionView3
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 4 * 24 * 60
									* 60 * 1000));
			activity.optionView2
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 5 * 24 * 60
									* 60 * 1000));
			activity.optionView1
					.setText(ZZTVDetailActivity.formatTime("MM-dd",
							Long.parseLong(activity.timestamp) - 6 * 24 * 60
									* 60 * 1000));
			// Today's list starts loading only after the labels are set; this thread gets a
			// yy-MM-dd date, while the tabs show MM-dd.
			new LoadListThread(activity,ZZTVDetailActivity.formatTime("yy-MM-dd",
					Long.parseLong(activity.timestamp)),activity.type, (byte) 0).start();
			break;
		default:
			break;
		}
	}
}

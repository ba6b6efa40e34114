/*
 * Keeps one shared instance holding a list of activities added through addActivity. exitApp
 * finishes each listed activity that is not already finishing, then kills the app's own process.
 */
package com.syrotix.weixiamitv.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager extends Application {

	private List activities = new LinkedList();
	private static ActivityManager instance;

	private ActivityManager() {
	}

	// 单例模式中获取唯一的ActivityManager实例
	public static ActivityManager getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (null == instance) {
			instance = new ActivityManager();
		}
		return instance;
	}

	// 添加Activity到容器中
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 遍历所有Activity并finish，然后结束进程
	public final void exitApp() {
		for (Activity activity : (List<Activity>) activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// This runs after the loop, and killing the process also ends any activity that was never
		// added to the list.
		int myPid = android.os.Process.myPid();
		if (myPid != 0) {
			android.os.Process.killProcess(myPid);
		}
	}

}

/*
 * Keeps one lazily created shared instance with a list of activities; addActivity appends to the
 * list, and nothing in this class reads or removes entries.
 */
package com.syrotix.weixiamitv.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ActivityVideoManager extends Application {

	private List activities = new LinkedList();
	private static ActivityVideoManager instance;

	private ActivityVideoManager() {
	}

	// 单例模式中获取唯一的ActivityVideoManager实例
	public static ActivityVideoManager getInstance() {
		if (null == instance) {
			instance = new ActivityVideoManager();
		}
		return instance;
	}

	// 添加Activity到容器中
	public final void addActivity(Activity activity) {
		activities.add(activity);
	}
}

/*
 * Static fields shared across the app: the video activity manager, obtained when the class loads,
 * three text values that start empty, and a filter-word list.
 */
package com.syrotix.weixiamitv.util;

import java.util.ArrayList;

/**
 * 存储全局变量
 *
 */
public final class AppGlobals {
	public static ActivityVideoManager activityVideoManager = ActivityVideoManager.getInstance();
	public static String danmuText = "";
	public static String jumpType = "";
	public static String filterWordsText = "";
	public static ArrayList filterWords = new ArrayList();
}

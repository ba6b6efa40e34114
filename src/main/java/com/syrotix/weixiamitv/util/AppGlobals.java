package com.syrotix.weixiamitv.util;

import java.util.ArrayList;

/**
 * 存储全局变量
 *
 */
public final class AppGlobals {
	/**
	 * Loading this class also creates the ActivityVideoManager singleton. The strings start as "".
	 */
	public static ActivityVideoManager activityVideoManager = ActivityVideoManager.getInstance();
	public static String stringValue1 = "";
	public static String stringValue2 = "";
	public static String stringValue3 = "";
	public static ArrayList list = new ArrayList();
}

/*
 * Deletes the app's cache folders and measures folder sizes, walking the file tree recursively in
 * both cases.
 */
package com.syrotix.weixiamitv.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheUtils {

	public static void clearCache(Context context) {
		// The cache directories themselves are deleted along with their contents, and the external
		// cache is touched only when storage is mounted.
		deleteRecursively(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}

	private static boolean deleteRecursively(File file) {
		if (file != null && file.isDirectory()) {
			// Children are deleted first because File.delete fails on a non-empty directory; the
			// first failure stops the walk and returns false, and a null file also gives false.
			String[] children = file.list();
			for (int i = 0; children != null && i < children.length; i++) {
				if (!deleteRecursively(new File(file, children[i])))
					return false;
			}
		}
		return file != null && file.delete();
	}

	public static long getFolderSize(File file) {
		long size = 0;
		try {
			// listFiles returns null for a plain file or an unreadable folder, so the
			// NullPointerException is caught and the sum so far is returned; such a subfolder
			// counts as 0.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}

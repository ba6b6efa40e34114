/*
 * Deletes a chosen folder tree and gathers the image files found under a folder into a list that
 * callers read back. setDirectory must come before clearDirectory, which builds a File from the
 * stored path.
 */
package com.syrotix.weixiamitv.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 处理图片文件
 * 
 */
public final class ImageFileManager {
	/** 文件夹下所有图片文件 */
	private ArrayList imageFiles = new ArrayList();
	/** 文件夹目录 */
	private String directory;

	public ImageFileManager() {
		this.imageFiles = new ArrayList();
	}

	public final void setDirectory(String directory) {
		this.directory = directory;
	}

	public final void clearDirectory() {
		File directoryFile = new File(this.directory);
		ImageFileManager.deleteRecursive(directoryFile);
	}

	/**
	 * Deletes children depth-first and then the folder itself, because a non-empty folder cannot
	 * be deleted; failed deletes are ignored.
	 */
	private static void deleteRecursive(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < childFiles.length; i++) {
				ImageFileManager.deleteRecursive(childFiles[i]);
			}
			file.delete();
		}
	}

	/**
	 * 遍历获取此文件夹下所有图片文件加入到imageFiles中
	 * 
	 * @param file
	 */
	public final void collectImageFiles(File file) {
		// Results accumulate across calls and the list is never cleared here, so scanning a folder
		// twice lists its images twice; a null from listFiles is treated as empty.
		File[] childFiles = file.listFiles();
		if(childFiles != null) {
			for (File childFile : childFiles) {
				if (childFile.isDirectory()) {
					this.collectImageFiles(childFile);
				} else {
					String name = childFile.getName().toLowerCase(Locale.ROOT);
					// A case-insensitive test on the file name's extension; for example,
					// "a/jpgs/x.txt" does not match, but "x.Jpg" does.
					if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".jpeg")) {
						this.imageFiles.add(childFile);
					}
				}
			}
		}
	}

	/**
	 * Returns the live list itself, so later scans change what callers hold.
	 */
	public final ArrayList getImageFiles() {
		return this.imageFiles;
	}
}

/*
 * Sets up the whole application once per process, before any activity runs. It initializes the
 * update checker with this application, chooses an image directory depending on whether external
 * storage is mounted, configures the shared ImageLoader singleton, and then opens the log file.
 */
package com.syrotix.weixiamitv.main;

import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syrotix.weixiamitv.update.UpdateChecker;
import com.syrotix.weixiamitv.util.Logger;

import java.io.File;

public class ApplicationStart extends Application {

	private static File imageDir;

	public final String imagesSubdir = "/Images";
	public final String picturesSubdir = "/zhibozz/Pictures";
	public final String sdcardSubdir = "/DemoStudio/sdcard";
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化升级相关的数据
		UpdateChecker.getInstance();
		UpdateChecker.init(this);
		// 图片文件夹
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// When storage is not mounted, the directory falls back to one under the app's private
			// files directory.
			imageDir = new File(sdcardSubdir + imagesSubdir);
		} else {
			imageDir = new File(getApplicationContext().getFilesDir().getPath() + imagesSubdir);
		}
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "zhibozz/Images");
		 // Disk-cache files are named by the MD5 of the image URI and the cache has no size limit.
		 // Queued loads run last-in-first-out, so the most recently requested image is fetched
		 // first.
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.diskCache(new UnlimitedDiskCache(cacheDir))
			.writeDebugLogs()
			.build();
		 // The ImageLoader singleton must be initialized before first use, and doing it here
		 // covers every activity.
		 ImageLoader.getInstance().init(config);
		 
		 Logger.initLogFile();
	}
	
}

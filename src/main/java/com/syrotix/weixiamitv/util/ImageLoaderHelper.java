/*
 * Configures the Universal Image Loader singleton with memory and disk caching, then displays
 * images into ImageViews using one shared set of display options. The constructor builds the
 * config, passes it to ImageLoader.init and keeps the singleton, and display uses that loader with
 * the stored options.
 */
package com.syrotix.weixiamitv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syrotix.weixiamitv.R;

import java.io.File;

/**
 * 图片加载工具方法
 */

public final class ImageLoaderHelper {
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;
	
	// 图片缓存路径
	public static String cacheDirName = "imageloader/Cache"; 

	/**
	 * Every construction passes a new config to ImageLoader.getInstance() and keeps the instance it
	 * returns.
	 */
	public ImageLoaderHelper(Context context) {
		this.context = context;

		// 使用本地缓存
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, cacheDirName);
		// These default options cache each loaded image both in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
				.build();

		// 全局图片加载配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions)
				.denyCacheImageMultipleSizesInMemory() 
				.memoryCache(new LruMemoryCache(12 * 1024)) 
				.memoryCacheSize(12 * 1024)
				.diskCacheSize(32 * 1024) 
				.diskCache(new UnlimitedDiskCache(cacheDir)) 
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// The config pairs an LRU memory cache of 12 * 1024 = 12288, used again as the memory
		// cache size, with an UnlimitedDiskCache over cacheDir. It keeps one cached size per image
		// in memory, and LIFO order serves the most recently queued request first.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		// 图片加载过程中显示图片等设置
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.drawable.loading)
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	/**
	 * 加载显示图片
	 * 
	 * @param path         网络地址或者/sdcard路径形式
	 * @param settingImage 设置显示在上面的ImageView对象
	 */
	public final void display(String path, ImageView settingImage) {
		// The loading drawable shows while loading, for an empty path and on failure; images
		// decode as RGB_565, which uses 2 bytes per pixel.
		imageLoader.displayImage(path, settingImage, displayOptions);
		// The scale type is set after the load starts; CENTER_CROP fills the view and crops what
		// overflows.
		settingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
}

package com.syrotix.weixiamitv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.syrotix.weixiamitv.R;

import java.io.File;

/**
 * 图片加载工具方法
 */

public final class ImageLoaderHelper {
	private f_2 imageLoader;
	private d_2 displayOptions;
	private Context context;
	
	// 图片缓存路径
	public static String cacheDirName = "imageloader/Cache"; 

	/**
	 * Every construction passes a new config to f_2.a() and keeps the instance it returns.
	 */
	public ImageLoaderHelper(Context context) {
		this.context = context;

		// 使用本地缓存
		File cacheDir = com.a.a.c.h.a(context, cacheDirName);
		d_2 defaultOptions = new e_2().b().c()
				.d();

		// 全局图片加载配置
		g_2 config = new com.a.a.b.i(context).a(defaultOptions)
				.a() 
				.a(new com.a.a.a.b.a.b(12 * 1024)) 
				.a(12 * 1024)
				.b(32 * 1024) 
				.d()
				.a(new com.a.a.a.a.a.b(cacheDir)) 
				.b() 
				.a(com.a.a.b.a.h.LIFO)
				.f();

		// The config above uses 12 * 1024 = 12288 and 32 * 1024 = 32768, with a disk cache in
		// cacheDir built from cacheDirName.
		f_2.a().a(config);
		imageLoader = f_2.a();

		// 图片加载过程中显示图片等设置
		displayOptions = new e_2()
				.a(R.drawable.loading)
				.b(R.drawable.loading)
				.c(R.drawable.loading)
				.b()
				.c()
				.a(Bitmap.Config.RGB_565)
				.a(com.a.a.b.a.e.EXACTLY).d();
	}

	/**
	 * 加载显示图片
	 * 
	 * @param path         网络地址或者/sdcard路径形式
	 * @param settingImage 设置显示在上面的ImageView对象
	 */
	public final void display(String path, ImageView settingImage) {
		imageLoader.a(path, settingImage, displayOptions);
		// The scale type is set after the load request, so every displayed image is
		// center-cropped.
		settingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
}

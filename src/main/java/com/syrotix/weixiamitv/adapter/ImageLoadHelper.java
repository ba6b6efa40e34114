/*
 * Loads remote images into image views through Universal Image Loader's shared singleton, using
 * one option set for every call.
 */
package com.syrotix.weixiamitv.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.syrotix.weixiamitv.R;

public final class ImageLoadHelper{
	
	/**
	 * Each load clears the view first, shows the stub drawable for an empty URI or a failed load,
	 * caches in memory and on disk, scales exactly to the view and decodes as RGB_565.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading()
			.showImageForEmptyUri(R.drawable.ic_stub)
			.showImageOnFail(R.drawable.ic_stub)
			.cacheInMemory()
			.cacheOnDisc()
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
			
	public static void loadImage(String imageUrl, ImageView imageView){
		// The singleton loader must already be initialised before this is called.
		ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(imageView), options);
	}
		
}

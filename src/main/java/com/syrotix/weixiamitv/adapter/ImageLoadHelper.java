package com.syrotix.weixiamitv.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.syrotix.weixiamitv.R;

public final class ImageLoadHelper{
	
	/**
	 * Built once and shared by every load. RGB_565 uses 2 bytes per pixel and has no alpha.
	 */
	private static d_2 options = new e_2()
			.a()
			.b(R.drawable.ic_stub)
			.c(R.drawable.ic_stub)
			.b()
			.c()
			.a(com.a.a.b.a.e.EXACTLY)
			.a(Bitmap.Config.RGB_565).d();
			
	/**
	 * Loads imageUrl into imageView with the shared options.
	 */
	public static void loadImage(String imageUrl, ImageView imageView){
		f_2.a().a(imageUrl, new com.a.a.b.e.b(imageView), options);
	}
		
}

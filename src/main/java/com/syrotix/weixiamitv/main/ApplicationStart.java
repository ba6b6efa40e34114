package com.syrotix.weixiamitv.main;

import android.app.Application;
import android.os.Environment;

import com.a.a.b.f_2;
import com.a.a.b.g_2;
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
			imageDir = new File(sdcardSubdir + imagesSubdir);
		} else {
			imageDir = new File(getApplicationContext().getFilesDir().getPath() + imagesSubdir);
		}
		File cacheDir = com.a.a.c.h.a(this, "zhibozz/Images");
		 g_2 config = new com.a.a.b.i(this)
		 	.b()
			.c()
			.a(new com.a.a.a.a.b.c())
			.a(com.a.a.b.a.h.LIFO)
			.d()
			.a(new com.a.a.a.a.a.b(cacheDir))
			.e()
			.f();
		 f_2.a().a(config);
		 
		 Logger.initLogFile();
	}
	
}

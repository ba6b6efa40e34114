package com.syrotix.weixiamitv.checkpic;

import android.graphics.Bitmap;
import android.os.Environment;

/** Keeps the pictures to publish in one folder, Boohee on the external storage, which is zipped. */
public final class BitmapFileWriter {

	public static void write(Bitmap bitmap, String name) {
		BitmapSaver.saveBitmap(bitmap, Environment.getExternalStorageDirectory() + "/Boohee", name);
	}
}

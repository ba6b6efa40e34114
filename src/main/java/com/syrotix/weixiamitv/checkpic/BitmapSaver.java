package com.syrotix.weixiamitv.checkpic;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap as a JPEG file. */
public final class BitmapSaver {

	/** Saves the bitmap as dir/name.jpg and gives that file's path. */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		File file = new File(dir, name + ".jpg");
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}

/*
 * Packs the picked pictures for upload on the UI thread. Each bitmap is saved to external storage
 * under a timestamp name, and the Boohee folder there is zipped. The zip and a preview copy of the
 * first bitmap are then handed to the activity, and arg1 = 1 is posted.
 */
package com.syrotix.weixiamitv.my;

import android.os.Environment;
import android.os.Message;
import android.view.View;

import com.syrotix.weixiamitv.checkpic.BitmapSaver;
import com.syrotix.weixiamitv.checkpic.CheckPicStore;
import com.syrotix.weixiamitv.checkpic.ZipUtils;

import java.io.File;

final class PublishedShareClickListener implements View.OnClickListener {

	final PublishedActivity activity;

	PublishedShareClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// With no pictures the click does nothing and no dialog is shown.
		if (CheckPicStore.bitmaps.size() == 0) {
			return;
		}
		this.activity.dialog.show();
		String coverFileName = null;
		for (int i = 0; i < CheckPicStore.bitmaps.size(); i++) {
			// Only the last saved name survives the loop, and it becomes the zip's base name.
			coverFileName = BitmapSaver.saveBitmap(CheckPicStore.bitmaps.get(i),
					Environment.getExternalStorageDirectory()
							.getAbsolutePath(), String.valueOf(System
							.currentTimeMillis()));
			PublishedActivity.saveBitmap(CheckPicStore.bitmaps.get(i));
		}

		try {
			ZipUtils.zip(Environment.getExternalStorageDirectory()
					+ "/Boohee", coverFileName + ".zip");
		} catch (Exception e) {
			// A failed zip closes the dialog and stops before any upload is started.
			e.printStackTrace();
			this.activity.dialog.dismiss();
			return;
		}
		String path = BitmapSaver.saveBitmap(CheckPicStore.bitmaps.get(0),
				Environment.getExternalStorageDirectory().getAbsolutePath(),
				String.valueOf(System.currentTimeMillis()));
		this.activity.previewFile = new File("", path);
		this.activity.uploadFile = new File(coverFileName + ".zip");
		Message message = new Message();
		message.arg1 = 1;
		this.activity.handler.sendMessage(message);
	}
}

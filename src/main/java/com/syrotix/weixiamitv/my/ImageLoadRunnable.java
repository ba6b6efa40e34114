package com.syrotix.weixiamitv.my;

import android.graphics.Bitmap;
import android.os.Message;

import com.syrotix.weixiamitv.checkpic.BitmapFileWriter;
import com.syrotix.weixiamitv.checkpic.CheckPicStore;

import java.io.IOException;

final class ImageLoadRunnable implements Runnable {

	final ImageGridAdapter adapter;

	ImageLoadRunnable(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {

		// Loads paths from the shared CheckPicStore.index to the end. Advancing the index means
		// later runs skip paths already loaded; one run at a time, so two runs (loadImages on
		// each resume) never load the same path twice.
		synchronized (CheckPicStore.class) {
			while (CheckPicStore.index != CheckPicStore.paths.size()) {
				try {
					String path = CheckPicStore.paths.get(CheckPicStore.index);
					System.out.println(path);
					Bitmap bitmap = CheckPicStore.loadBitmap(path);
					CheckPicStore.bitmaps.add(bitmap);
					// The name is the base name without extension, so "/a/b/pic.jpg" gives "pic".
					String name = path.substring(path.lastIndexOf("/") + 1);
					BitmapFileWriter.write(bitmap, (name.lastIndexOf(".") < 0 ? name
							: name.substring(0, name.lastIndexOf("."))) + "");
					CheckPicStore.index += 1;

					Message message = new Message();
					message.what = 1;
					this.adapter.handler.sendMessage(message);

				} catch (IOException e) {
					e.printStackTrace();
					// A path that gives no picture is dropped, so the loop goes on with the next one.
					CheckPicStore.paths.remove(CheckPicStore.index);
				}
			}
		}
		// A final refresh is sent even when nothing was loaded.
		Message message = new Message();
		message.what = 1;
		this.adapter.handler.sendMessage(message);
	}
}

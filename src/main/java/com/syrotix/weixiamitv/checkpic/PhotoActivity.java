/*
 * Shows one picked picture from CheckPicStore.bitmaps. Both buttons close the screen, and delete
 * first removes that picture from the store and from the zipped folder.
 */
package com.syrotix.weixiamitv.checkpic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.syrotix.weixiamitv.R;

import java.io.File;

/** Shows the picked picture number ID; delete takes it out of the pictures to publish. */
public class PhotoActivity extends Activity implements View.OnClickListener {
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		id = getIntent().getIntExtra("ID", 0);
		((ImageView) findViewById(R.id.photo_view)).setImageBitmap(CheckPicStore.bitmaps.get(id));
		findViewById(R.id.photo_back).setOnClickListener(this);
		findViewById(R.id.photo_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.photo_delete) {
			// The int id selects List.remove by index, not by value. paths and bitmaps lose the
			// same position, so they stay aligned, and index drops by one.
			String path = CheckPicStore.paths.remove(id);
			CheckPicStore.bitmaps.remove(id);
			CheckPicStore.index -= 1;
			// The folder copy is named after the path's file name without its extension: /x/a.png
			// maps to Boohee/a.jpg.
			new File(Environment.getExternalStorageDirectory() + "/Boohee", path.substring(
					path.lastIndexOf("/") + 1, path.lastIndexOf(".")) + ".jpg").delete();
		}
		finish();
	}
}

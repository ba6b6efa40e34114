/*
 * Opens the system image picker as soon as it starts and has no layout of its own.
 * onActivityResult records the chosen file's path and closes the screen.
 */
package com.syrotix.weixiamitv.checkpic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/** The album picker: asks the gallery for a picture and adds its path to CheckPicStore.paths. */
public class TestPicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The picked content URI is turned into a file path through MediaStore's DATA column,
			// and only the first row is read.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					CheckPicStore.paths.add(cursor.getString(0));
				}
				cursor.close();
			}
		}
		// Runs on cancel as well.
		finish();
	}
}

package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.GridView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.BitmapFileWriter;
import com.syrotix.weixiamitv.checkpic.BitmapSaver;
import com.syrotix.weixiamitv.checkpic.CheckPicStore;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.upload.FilePart;
import com.syrotix.weixiamitv.net.upload.HttpUploader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Publishes a set of pictures: picks them into a grid, zips them and uploads the zip with a cover. */
public class PublishedActivity extends Activity {
	ProgressDialog dialog;
	GridView imageGrid;
	ImageGridAdapter imageAdapter;
	File previewFile;
	File uploadFile;
	Handler handler = new PublishedHandler(this);
	private String authorName;
	private String accountId;
	private String classCode;
	private String className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		accountId = getSharedPreferences("userInfo", MODE_PRIVATE).getString("account", "");
		authorName = getIntent().getStringExtra("authorname");
		classCode = getIntent().getStringExtra("classcode");
		className = getIntent().getStringExtra("classname");
		// A new set: no pictures picked yet, and none left in the folder that is zipped.
		CheckPicStore.bitmaps.clear();
		CheckPicStore.paths.clear();
		CheckPicStore.index = 0;
		File[] left = new File(Environment.getExternalStorageDirectory() + "/Boohee").listFiles();
		for (int i = 0; left != null && i < left.length; i++) {
			left[i].delete();
		}
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在上传...");
		imageGrid = (GridView) findViewById(R.id.publish_grid);
		imageAdapter = new ImageGridAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new PublishedItemClickListener(this));
		findViewById(R.id.publish_back).setOnClickListener(new PublishedBackClickListener(this));
		findViewById(R.id.publish_send).setOnClickListener(new PublishedShareClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads the pictures picked since (album, camera) and shows what PhotoActivity deleted.
		imageAdapter.loadImages();
	}

	public void takePhoto() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera gives the photo in the "data" extra; it is kept as a file among the picked.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			CheckPicStore.paths.add(BitmapSaver.saveBitmap((Bitmap) data.getParcelableExtra("data"),
					Environment.getExternalStorageDirectory().getAbsolutePath(),
					String.valueOf(System.currentTimeMillis())));
		}
	}

	/** Writes the picture into the zipped folder under its own name. */
	public static void saveBitmap(Bitmap bitmap) {
		String path = CheckPicStore.paths.get(CheckPicStore.bitmaps.indexOf(bitmap));
		BitmapFileWriter.write(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
	}

	/** Uploads the zip of pictures (filetype "2") and then previewFile as its cover. */
	public void uploadFiles(File file) {
		try {
			String date = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ").format(new Date());
			String resid = UpVideoActivity.md5(accountId + "photo" + date);
			Map<String, String> data = new HashMap<String, String>();
			data.put("authorname", authorName);
			data.put("authorid", accountId);
			data.put("classcode", classCode);
			data.put("classname", className);
			data.put("resid", resid);
			data.put("resurl", file.getName());
			data.put("filetype", "2");
			data.put("size", String.valueOf(file.length()));
			HttpUploader.upload(ServerConfig.url("/serverwxm/up"), data, new FilePart(file.getName(), file,
					"file", "application/zip"));
			Map<String, String> cover = new HashMap<String, String>();
			cover.put("authorname", authorName);
			cover.put("authorid", accountId);
			cover.put("resid", resid);
			cover.put("preimgurl", "1");
			HttpUploader.upload(ServerConfig.url("/serverwxm/up"), cover, new FilePart(
					previewFile.getName(), previewFile, "file", "image/jpeg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Screen for recording or picking a short video, previewing its thumbnail and uploading it with
 * metadata. onCreate reads the author, class and account values from the intent and the userInfo
 * preferences, and attaches UpVideoClickListener to four controls. The action sheet starts either
 * the camera (request 0) or a video picker (request 1). onActivityResult turns either result into
 * videoFile plus a saved thumbnail in coverFile. uploadVideo then sends two multipart requests to
 * the same upload path, first the video with its details and then the cover image, both keyed by
 * the same resid hash.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.checkpic.BitmapSaver;
import com.syrotix.weixiamitv.main.BaseFragmentActivity;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.upload.FilePart;
import com.syrotix.weixiamitv.net.upload.HttpUploader;
import com.syrotix.weixiamitv.util.Logger;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpVideoActivity extends BaseFragmentActivity implements
		ActionSheetItemListener {
	/**
	 * Thumbnail of the chosen video, shown in coverView and saved to disk to become coverFile.
	 */
	private Bitmap thumbnail = null;
	private TextView authorView;
	private TextView classView;
	private EditText titleInput;
	private ImageView coverView;
	private EditText detailInput;
	SharedPreferences prefs;
	Handler handler = new UpVideoHandler(this);
	ProgressDialog progressDialog;
	public String authorName;
	public String accountId;
	public String classCode;
	public String className;
	/**
	 * Video to upload. It is set in onActivityResult and set back to null when a picked clip is
	 * too long.
	 */
	File videoFile;
	/**
	 * Saved thumbnail image uploaded as the cover, set together with videoFile.
	 */
	File coverFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upvideo);
		Intent intent = this.getIntent();
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Falls back to an empty string when no account was stored, and that value still goes into
		// the upload fields and the resid hash.
		accountId = prefs.getString("account", "");
		authorName = intent.getStringExtra("authorname");
		classCode = intent.getStringExtra("classcode");
		className = intent.getStringExtra("classname");
		authorView = (TextView) findViewById(R.id.hyw);
		classView = (TextView) findViewById(R.id.xwsp);
		titleInput = (EditText) findViewById(R.id.video_title);
		coverView = (ImageView) findViewById(R.id.video);
		detailInput = (EditText) findViewById(R.id.video_other);
		// Each control gets its own UpVideoClickListener instance; all of them hold this same
		// activity.
		findViewById(R.id.up_video_back).setOnClickListener(new UpVideoClickListener(this));
		findViewById(R.id.up_video_commit).setOnClickListener(new UpVideoClickListener(this));
		titleInput.setOnClickListener(new UpVideoClickListener(this));
		findViewById(R.id.up_video_choose_btn).setOnClickListener(new UpVideoClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在上传...");
	}

	/**
	 * Opens an action sheet with two choices, and this activity is its item listener, so the
	 * choice arrives in onItemClick.
	 */
	public void showSourceDialog() {
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.setSheetTitle("取消");
		dialog.addButtons("拍摄", "从视频中选择");
		dialog.setItemClickListener(UpVideoActivity.this);
		dialog.enableOutsideCancel();
		dialog.showSheet();
	}

	@Override
	public void onItemClick(int id) {
		// Both branches reuse their id as the request code, which onActivityResult checks.
		// Recording uses quality 0, the lowest, and a 10 second duration limit.
		if (id == 0) {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);// 限制时长
			startActivityForResult(intent, 0);
		} else if (id == 1) {

			Intent it = new Intent(Intent.ACTION_PICK);
			it.setType("video/*");
			startActivityForResult(it, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera result: the returned uri is queried for the media id and file path, which give
		// the thumbnail and videoFile.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			// 通过URI返回拍摄视频的地址和缩略图地址
			Uri uri = data.getData();

			ContentResolver cr = this.getContentResolver();
			// 内容提供器的语句实现相关的查询
			Cursor cursor = cr.query(uri, null, null, null, null);
			// When the query returns no row, videoFile and coverFile keep their previous values.
			if (cursor != null && cursor.moveToNext()) {
				// 通过电影视频的id，获取电影文件
				int videoId = cursor.getInt(cursor.getColumnIndex("_id"));
				String path = cursor.getString(cursor.getColumnIndex("_data"));
				// 缩略图的获取
				// 创建文件缩略图
				thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
						getContentResolver(), videoId,
						MediaStore.Video.Thumbnails.MICRO_KIND, null);

				// MICRO_KIND, requested just above, is the smallest thumbnail size the media store
				// offers.
				coverView.setImageBitmap(thumbnail);
				Log.d("ddd", "filepath==" + path);
				// The thumbnail is saved under external storage with the current time in
				// milliseconds as its name, and the returned string is used as the cover path.
				String coverImg = BitmapSaver.saveBitmap(thumbnail, Environment
						.getExternalStorageDirectory().getAbsolutePath(), String
						.valueOf(System.currentTimeMillis()));
				videoFile = new File("", path);
				coverFile = new File(coverImg);
			}
			if (cursor != null) {
				cursor.close();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// Picker result: a uri that cannot be resolved leaves videoFile null and returns
			// without a preview.
			videoFile = getFileFromUri(data.getData());
			if (videoFile == null) {
				return;
			}
			MediaMetadataRetriever retr = new MediaMetadataRetriever();
			retr.setDataSource(videoFile.getAbsolutePath());
			// With no time given, the retriever returns a representative frame of the clip for the
			// preview.
			thumbnail = retr.getFrameAtTime();
			// width receives the METADATA_KEY_DURATION value, which is the clip length in
			// milliseconds as text.
			String width = retr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			try {
				retr.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("ddd", "duration==" + width);
			int t = Integer.parseInt(width);
			// Clips over 45000 ms are rejected. For example, 46000 shows the 45-second toast and
			// clears videoFile, while exactly 45000 is accepted.
			if (t > 45000) {
				Toast.makeText(getApplicationContext(), "视频不能超过45秒", Toast.LENGTH_SHORT)
						.show();
				videoFile = null;
				return;
			}
			coverView.setImageBitmap(thumbnail);
			String coverImg = BitmapSaver.saveBitmap(thumbnail, Environment
					.getExternalStorageDirectory().getAbsolutePath(), String
					.valueOf(System.currentTimeMillis()));
			coverFile = new File(coverImg);
		}
	}

	/**
	 * Returns the lowercase hex MD5 of s, or an empty string if no MD5 digest is available. Each
	 * char is cast to a single byte (its low 8 bits) instead of being encoded, so the hash covers
	 * exactly one byte per char.
	 */
	static String md5(String s) {
		// Create MD5 Hash
		MessageDigest digest;
		try {
			digest = java.security.MessageDigest.getInstance("MD5");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] cs = s.toCharArray();
		byte[] b = new byte[cs.length];
		for (int i = 0; i < cs.length; i++) {
			b[i] = (byte) cs[i];
		}
		b = digest.digest(b);

		StringBuffer hexstring = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF turns a negative byte such as -1 into ff, not the sign-extended
			// ffffffff.
			String hex = Integer.toHexString(0xFF & b[i]);
			// toHexString drops leading zeros, so a byte with value 10 gives a and is padded to
			// 0a. A successful hash is therefore always 32 characters.
			if (hex.length() == 1) {
				hexstring.append('0');
			}
			hexstring.append(hex);
		}
		return hexstring.toString();
	}

	/**
	 * Both uploads share one try block. Any exception, including one from a null coverFile, is
	 * only logged, and a failure in the video upload also skips the cover upload.
	 */
	public void uploadVideo(File file) {
		Logger.error("upload start");
		try {
			// The timestamp, spacing included, is formatted once. Both requests therefore carry
			// the same resid, the md5 of the account id, the word video and this text.
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy年MM月dd日    HH:mm:ss     ");
			String date = sDateFormat.format(new Date(System
					.currentTimeMillis()));
			Map data = new HashMap();
			data.put("authorname", authorName);
			data.put("authorid", accountId);
			data.put("classcode", classCode);
			data.put("classname", className);
			data.put("resid", md5(accountId + "video" + date));
			// Only the file name, without its directory, is sent as resurl.
			data.put("resurl", file.getName());
			data.put("resname", titleInput.getText().toString());
			data.put("resdetail", detailInput.getText()
					.toString());
			data.put("filetype", "1");
			// File.length返回的是字节
			data.put("size", String.valueOf(file.length()));
			HttpUploader.upload(ServerConfig.url("/serverwxm/up"), data, new FilePart(
					file.getName(), file, "video",
					"application/octet-stream"));

			// The second request carries only identity fields plus preimgurl 1, which ties the
			// cover image to the same resid.
			Map vodata = new HashMap();
			vodata.put("authorname", authorName);
			vodata.put("authorid", accountId);
			vodata.put("resid", md5(accountId + "video" + date));
			vodata.put("preimgurl", "1");
			HttpUploader.upload(ServerConfig.url("/serverwxm/up"), vodata, new FilePart(
					coverFile.getName(), coverFile, "video",
					"application/octet-stream"));
			Logger.error("upload success");
		} catch (Exception e) {
			Logger.error("upload error");
			e.printStackTrace();
		}
		Logger.error("upload end");
	}

	/**
	 * Resolves a picker uri to a File. A file uri uses its decoded path, a content uri reads the
	 * media DATA column, and any other scheme is logged and gives null.
	 */
	private File getFileFromUri(Uri uri) {
		File file = null;
		if ("file".equals(uri.getScheme())) {
			String filePath = uri.getEncodedPath();
			if (filePath != null) {
				filePath = Uri.decode(filePath);
				ContentResolver cr = getContentResolver();
				StringBuffer buff = new StringBuffer();
				// Looks the path up in the images table with a bound argument. Each matching row
				// overwrites filePath with its stored DATA path, so the last row wins.
				buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
						.append("=?").append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID,
								MediaStore.Images.ImageColumns.DATA },
						buff.toString(), new String[] { filePath }, null);
				int index = 0;
				int dataIdx = 0;
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getInt(cur
							.getColumnIndex(MediaStore.Images.ImageColumns._ID));
					dataIdx = cur
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					filePath = cur.getString(dataIdx);
				}
				cur.close();
				// The id only builds a content uri that is printed; it does not affect the
				// returned file.
				if (index != 0) {
					Uri u = Uri
							.parse("content://media/external/images/media/"
									+ index);
					System.out.println("temp uri is :" + u);
				}
			}
			if (filePath != null) {
				file = new File(filePath);
			}
		} else if ("content".equals(uri.getScheme())) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			String actualFileName = null;
			// Only the first row is read, and an empty cursor leaves actualFileName null, which
			// gives a null result.
			if (cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualFileName = cursor.getString(column_index);
			}
			cursor.close();
			if (actualFileName != null) {
				file = new File(actualFileName);
			}
		} else {
			Log.i("UpVideoActivity", "Uri Scheme:" + uri.getScheme());
		}
		return file;
	}
}

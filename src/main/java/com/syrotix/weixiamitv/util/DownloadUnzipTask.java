/*
 * Runs one FileDownloader download on a background thread, then extracts the downloaded zip into
 * the owner's savePath and reports the outcome with a toast. doInBackground calls downloadFile,
 * which sets owner.downloadedFile, and onPostExecute reads that field afterwards, so extraction
 * follows the download. Extraction runs in onPostExecute, which AsyncTask calls on the UI thread.
 * On success the owner's callback is released; a failed download or extraction shows the failure
 * toast.
 */
package com.syrotix.weixiamitv.util;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

final class DownloadUnzipTask extends AsyncTask{
	private String url;
	final FileDownloader owner;

	public DownloadUnzipTask(FileDownloader owner, String url){
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return this.owner.downloadFile(this.url);
	}
	
	 @Override
	 protected final void onPostExecute(Object result) {
            // This is the Boolean from downloadFile; false means an IOException or a response
            // other than 200.
            Boolean success = (Boolean) result;
            super.onPostExecute(success);
            if (success) {
            	new Placeholder();  
            	boolean unzipped = false;
                try {  
                	File unzipFile = this.owner.downloadedFile;
                	String unzipPath = this.owner.savePath;
                	File unzipPathF = new File(unzipPath);  
                    // The target folder is created first so that extracted entries have a root to
                    // land in.
                    if (!unzipPathF.exists()) {
                    	unzipPathF.mkdirs();
                    }
                    ZipFile zipFile = new ZipFile(unzipFile);  
                    try {
                    Enumeration<? extends ZipEntry> emu = zipFile.entries();  
                   
                    while (emu.hasMoreElements()) {  
                        ZipEntry entry = emu.nextElement();  
                        // 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。  
                        if (entry.isDirectory()) {  
                            // The entry name as ZipFile decodes it (UTF-8, as ZipUtils writes it).
                            String dirPath = unzipPath + File.separator + entry.getName();
                            File dir = new File(dirPath);
                            // A directory entry whose canonical path falls outside the target is
                            // skipped without creating anything.
                            if (isInside(unzipPathF, dir)) {
                            	dir.mkdirs();
                            }
                            continue;  
                        }  
                        String filePath = unzipPath + File.separator + entry.getName();
                        File file = new File(filePath);  
                        // Because canonical paths are compared, an entry named like "../x.txt"
                        // that resolves above unzipPath is skipped rather than written.
                        if (!isInside(unzipPathF, file)) {
                        	continue;
                        }
                        InputStream input = zipFile.getInputStream(entry);  
                        try {
                        // 加入这个的原因是zipfile读取文件是随机读取的，这就就造成，可能先读取一个文件而这个文件所在的目录还没有出现。  
                       
                        if (!file.exists()) {  
                        	file.getParentFile().mkdirs();
                        	file.createNewFile();  
                        }
                        FileOutputStream output = new FileOutputStream(file);  
                        try {
                        int temp = 0;  
                        byte[] buf = new byte[1024];
                        // Copies in 1024-byte chunks until read returns 0 or -1, flushing each
                        // chunk as it is written.
                        while ((temp = input.read(buf)) > 0) {  
                        	output.write(buf, 0, temp);  
                        	output.flush();
                        }  
                        } finally {
                        	output.close();  
                        }
                        } finally {
                        	input.close();  
                        }
                    }
                    } finally {
                    	zipFile.close();  
                    }
                    // Reached only when every entry was processed without a ZipException or
                    // IOException, including one thrown by isInside.
                    unzipped = true;
                } catch (ZipException e) {  
                    e.printStackTrace();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }
                // The success toast and release run only when extraction completed.
                if (unzipped) {
                Toast.makeText(this.owner.context, "加载成功", Toast.LENGTH_SHORT).show();
                // The callback must be set through setCallback before download, because release is
                // called on it without a null check.
                this.owner.callback.release();
                } else {
                	Toast.makeText(this.owner.context, "加载失败", Toast.LENGTH_SHORT).show();
                }
            } else {  
            	Toast.makeText(this.owner.context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }

	/**
	 * True when target is base itself or lies under it. Canonical paths resolve ".." and symbolic
	 * links first, and the trailing separator keeps "/sdcard/weixiamitv2" from matching the base
	 * "/sdcard/weixiamitv".
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}
}

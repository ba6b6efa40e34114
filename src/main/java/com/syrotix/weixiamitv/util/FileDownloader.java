/*
 * Downloads a file over HTTP into a save folder and hands it to DownloadUnzipTask for extraction.
 * download starts the task, whose background step calls downloadFile. downloadFile picks a file
 * name from the response headers or the URL, writes the body into saveDir and records the file in
 * downloadedFile for the task to unzip. The task reads savePath, downloadedFile, context and
 * callback directly, so setSavePath and setCallback must be called before download to take effect.
 */
package com.syrotix.weixiamitv.util;

import android.content.Context;
import android.os.Environment;

import com.syrotix.weixiamitv.main.adapter.Releasable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下载
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class FileDownloader {

	// DownloadUnzipTask uses this for its result toasts.
	Context context;
	
	// 保存路径
	String savePath;
	
	// 保存路径文件夹
	File saveDir;
	
	// 下载好以后的文件
	File downloadedFile;
	
	// DownloadUnzipTask releases this once extraction succeeds.
	Releasable callback;
	
	public FileDownloader(Context context){
		// The default folder is weixiamitv under the external storage root; nothing is created
		// until downloadFile runs.
		savePath = Environment.getExternalStorageDirectory() + File.separator + "weixiamitv";  
		saveDir = new File(savePath);  
		downloadedFile = null;
		
		this.context = context;
	}
	
	/**
	 * 设置保存路径
	 * @param savePath: 默认路径为/sdcard/weixiamitv
	 */
	public final void setSavePath(String savePath){
		// savePath and saveDir change together, so downloads and extraction use the same folder.
		this.savePath = savePath;
		this.saveDir = new File(savePath);
	}
	
	/**
	 * 设置回调
	 */
	public final void setCallback(Releasable callback){
		this.callback = callback;
	}
	
	/**
	 * 开始下载
	 * @param url
	 */
	public final void download(String url){
		// Each call starts a new task, and every task shares this object's savePath and
		// downloadedFile.
		new DownloadUnzipTask(this, url).execute();
	}
	
	final boolean downloadFile(String url) {  
        InputStream inputStream = null;  
        FileOutputStream fileOutputStream = null;  
        try {  
            URL myUrl = new URL(url); 
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();  
            // The timeouts are in milliseconds: 15 s to connect and 10 s between reads.
            conn.setConnectTimeout(15000);  
            conn.setReadTimeout(10000);  
            conn.setDoInput(true);  
            conn.setRequestMethod("GET");  
            if (!saveDir.exists()) {  
                saveDir.mkdirs();  
            }  
            // getFileNameFromUrl opens its own connection to read the headers, so each download
            // makes a second request.
            downloadedFile = new File(saveDir + File.separator + getFileNameFromUrl(url));  
            if (!downloadedFile.exists()) {  
            	downloadedFile.createNewFile();  
            }  
            // The file is opened, which truncates any old content, before the response code is
            // checked.
            fileOutputStream = new FileOutputStream(downloadedFile.getAbsolutePath());  
              
            if (conn.getResponseCode() == 200) {  
                inputStream = conn.getInputStream(); 
                byte[] buffer = new byte[1024];  
                int len = 0;  
                while ((len = inputStream.read(buffer)) != -1) {  
                    fileOutputStream.write(buffer, 0, len);  
                }  
                fileOutputStream.flush();  
            } else {  
                // Any status other than 200 returns false, and the finally block still closes the
                // output stream.
                return false;  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
            return false;  
        } finally {  
            try {  
                if (inputStream != null) {  
                    inputStream.close();  
                }  
                if (fileOutputStream != null) {  
                	fileOutputStream.close();  
                }  
            } catch (IOException e1) {  
                e1.printStackTrace();  
            }  
        }  
          
        // Reached only after a 200 response body has been copied in full.
        return true;  
    }

	private static String getFileNameFromUrl(String url) {  
        String fName = null;  
        boolean find = false;  
        try {  
            URL myUrl = new URL(url);  
            URLConnection conn = myUrl.openConnection();  
            if (conn == null) {  
                return null;  
            }  
            // Reading the header fields sends the request, and the connection is dropped right
            // after because only the headers are needed.
            Map<String, List<String>> headers = conn.getHeaderFields();  
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
            if (headers == null) {  
                return null;  
            }  
            Set<String> entries = headers.keySet();  
            if (entries == null) {  
                return null;  
            }  
            for (String key : entries) {  
                List<String> values = headers.get(key);  
                for (String value : values) {  
                    try {  
                        // Rebuilds the raw header bytes from their ISO-8859-1 characters and
                        // decodes them as GBK, so a name sent in that encoding reads correctly.
                        value = new String(value.getBytes("ISO-8859-1"), "GBK");  
                        int location = value.indexOf("filename");  
                        if (location >= 0) {  
                            // Skips the 8 characters of "filename", then takes the value after
                            // the next "=" up to any ";", without quotes; for example,
                            // "attachment; filename=a.zip" gives "a.zip".
                            value = value.substring(location + 8);  
                            location = value.indexOf("=");  
                            fName = value.substring(location + 1);  
                            int end = fName.indexOf(";");
                            if (end >= 0) {
                                fName = fName.substring(0, end);
                            }
                            // With quotes, filename="a.zip" gives "\"a.zip\"" after the "=", and
                            // removing the quotes leaves a.zip.
                            fName = fName.trim().replace("\"", "");
                            find = true;  
                        }  
                    } catch (UnsupportedEncodingException e) {  
                        e.printStackTrace();  
                    }  
                }  
                // The first header key whose values contain "filename" wins; later values under
                // that same key overwrite earlier ones.
                if (find)  
                    break;  
            }  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        if (fName == null || "".equals(fName)) {  
            // Falls back to the last path segment, so a URL ending in /files/pack.zip gives
            // pack.zip.
            fName = url.substring(url.lastIndexOf("/") + 1);  
        }  
        // getName keeps only the last path part, so a header name such as "dir/a.zip" is saved as
        // a.zip directly in saveDir.
        return new File(fName).getName();  
    }
}

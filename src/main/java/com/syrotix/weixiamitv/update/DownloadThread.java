package com.syrotix.weixiamitv.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
    final UpdateDialog dialog;
    private String url;

    public DownloadThread(UpdateDialog updateDialog, String url) {
        this.dialog = updateDialog;
        this.url = url;
    }

    public final void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            URL downloadUrl = new URL(this.url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.connect();
            connection.getContentLength();
            inputStream = connection.getInputStream();
            File dir = new File(dialog.dirPath);
            if (!dir.exists()) {
                // mkdir creates only the last directory; if the parent is missing it fails, and
                // the FileOutputStream below then throws into the catch.
                dir.mkdir();
            }
            File apkFile = new File(dialog.dirPath, dialog.fileName);
            outputStream = new FileOutputStream(apkFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int count = inputStream.read(buffer);
                // read returns -1 at end of stream; with a 1024-byte buffer it never returns 0.
                if (count <= 0) {
                    // Closed here so the file is complete before the installer opens it; the
                    // finally block closes them again, which closeQuietly tolerates.
                    outputStream.close();
                    inputStream.close();
                    File installFile = new File(dialog.dirPath, dialog.fileName);
                    if (installFile.exists()) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Uri uri = Uri.parse("file://" + installFile.toString());
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // context is the Activity set in UpdateChecker.checkUpdate.
                        dialog.context.startActivity(intent);
                    }
                    return;
                }
                outputStream.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Closes a stream if it is non-null and prints any IOException instead of throwing it, so
     * cleanup in finally cannot mask an earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

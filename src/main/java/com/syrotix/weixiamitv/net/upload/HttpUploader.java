/*
 * Streams a multipart/form-data request body by hand. Each map entry becomes its own text part,
 * then the single file part follows with its name and content type, then the closing boundary.
 * Success is judged only by the response code after the whole body has been written.
 */
package com.syrotix.weixiamitv.net.upload;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Posts form fields and one file as multipart/form-data. Call it off the UI thread. */
public final class HttpUploader {

	/** Throws when the upload fails or is not answered with 200. */
	public static void upload(String url, Map<String, String> params, FilePart part) throws IOException {
		// Every part begins with "--" plus this boundary, and the body ends with it followed by
		// "--"; nanoTime makes it differ from call to call.
		String boundary = "----FormBoundary" + System.nanoTime();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(60000);
		conn.setDoOutput(true);
		// Chunked mode sends the body as it is written, so the whole file is never buffered just
		// to learn its length.
		conn.setChunkedStreamingMode(8192);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> field : params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
					+ "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.field
				+ "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.mime + "\r\n\r\n")
				.getBytes("UTF-8"));
		InputStream in = new FileInputStream(part.file);
		// The file stream is closed even when a write fails; the IOException still reaches the
		// caller.
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		// The CRLF ends the file's bytes before the closing boundary line.
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		// The request goes out and its answer is awaited only here, after the body stream is
		// closed.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("upload to " + url + " answered " + conn.getResponseCode());
		}
		conn.getInputStream().close();
	}
}

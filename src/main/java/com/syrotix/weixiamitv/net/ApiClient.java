package com.syrotix.weixiamitv.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.util.Log;

/**
 * Sends a request code with its params to the backend and returns the answer's text,
 * {"message":{"result":"success", ...}}. Call it off the UI thread.
 */
public class ApiClient {

	/** The API endpoint. The body is {"code":..., "params":{...}}; a multipart form may be posted here too. */
	public String url = ServerConfig.url("/serverwxm/service");

	/** Returns "" when the backend cannot be reached or does not answer 200. */
	public String request(String code, JSONObject params) {
		try {
			JSONObject body = new JSONObject();
			body.put("code", code);
			body.put("params", params == null ? new JSONObject() : params);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			return readText(conn.getInputStream());
		} catch (Exception e) {
			Log.w("ApiClient", "request " + code + " failed: " + e);
			return "";
		}
	}

	private static String readText(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			text.write(buf, 0, n);
		}
		in.close();
		return text.toString("UTF-8");
	}
}

/*
 * Drives a test screen with four buttons: the first two start a new LoadInitThread or
 * LoadRequestThread on each press, the third opens a chat socket and sends a join message, and the
 * fourth sends a fixed test danmaku over that socket. The connection is one shared field: a
 * connect press replaces it, the send branch only checks it for null, and onPause closes it.
 * onCreate logs whether a file is present on external storage and schedules LoadToMainRunnable to
 * run 2000 ms later. A static helper uploads a file to the server with a fixed set of form fields.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.upload.FilePart;
import com.syrotix.weixiamitv.net.upload.HttpUploader;
import com.syrotix.weixiamitv.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import lib.codec.text.ResponseDecoder;

public class LoadActivity extends Activity implements View.OnClickListener{
	
	
	private Context context;
	private Button actionButtonOne;
	private Button actionButtonTwo;
	private Button connectButton;
	private Button sendDanmakuButton;
	File videoFile;
	
	/**
	 * Null until the connect button is first pressed; onPause closes it but keeps the reference,
	 * so the null check in the send branch only catches the never-connected case.
	 */
	private ChatConnection socketClient;
	
	// 消息类型
	private String codeType1 = "1";// 创建连接
	private String codeType2 = "2";// 发送弹幕
	private String codeType501 = "501";
	private String codeType502 = "502";
	private String codeType503 = "503";
	private String codeType504 = "504";
	private String codeType505 = "505";
	private String codeType506 = "506";
	private String codeType1001 = "1001";
	private String codeType1002 = "1002";
	private String codeType1003 = "1003";
	private String codeType1005 = "1005";
	private String codeType1007 = "1007";
	private String codeType1008 = "1008";
	private String codeType1009 = "1009";
	private String codeType1014 = "1014";
	private String codeType1015 = "1015";
	public String codeType1010 = "1010";
	public String codeType1011 = "1011";
	public String codeType1012 = "1012";
	public String codeType1016 = "1016";
	public String codeType1017 = "1017";
	public String codeType1018 = "1018";
	public String codeType1019 = "1019";
	public String codeType1020 = "1020";
	public String codeType1021 = "1021";
	public String codeType1022 = "1022";
	public String codeType1023 = "1023";
	public String codeType1024 = "1024";
	public String codeType1025 = "1025";
	public String codeType1026 = "1026";
	public String codeType1027 = "1027";
	public String codeType1028 = "1028";
	public String codeType1029 = "1029";
	public String codeType2001 = "2001";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		
		actionButtonOne = (Button) findViewById(R.id.button1);
		actionButtonOne.setOnClickListener(this);
		actionButtonTwo = (Button) findViewById(R.id.button2);
		actionButtonTwo.setOnClickListener(this);
		connectButton = (Button) findViewById(R.id.button3);
		connectButton.setOnClickListener(this);
		sendDanmakuButton = (Button) findViewById(R.id.button4);
		sendDanmakuButton.setOnClickListener(this);
		
		// The file is looked up in the root of external storage, and whether it exists is only
		// logged.
		videoFile = new File(Environment.getExternalStorageDirectory(),"1.avi");
        if (videoFile.exists()) {
        	Logger.error("照片文件存在："+videoFile);
		} else {
			Logger.error("照片文件不存在："+videoFile);
		}
        
        // The Handler is created on the main thread here, so the runnable runs on the main looper
        // 2000 ms after onCreate, whether or not a button was pressed.
        new Handler().postDelayed(new LoadToMainRunnable(this), 2000);
    }
	
	 /**
	  * Performs the upload on the calling thread and swallows every exception, so callers can't
	  * tell success from failure; "upload success" is logged only when HttpUploader.upload returns
	  * normally, and "upload end" is logged in both cases.
	  */
	 public static void uploadFile(File file) {
		 Logger.error("upload start");
			try {
				String urlstr = ServerConfig.url("/serverwxm/up");
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", "u1");
				params.put("ps", "u1");
				params.put("resid", "r1");
				params.put("preimg", "0");
				params.put("preimgwh", "90*60");
				params.put("resname", "resname");
				params.put("resdes", "资源详情等说明");
				params.put("fileName", file.getName());
				params.put("fileName", file.getName());
				// File.length() is 0 for a file that doesn't exist, so a missing file is reported
				// with size "0".
				params.put("size", String.valueOf(file.length()));
				// The part uses the file's own name, the field label "image" and a generic binary
				// content type, whatever the file really holds.
				HttpUploader.upload(urlstr, params, new FilePart(file.getName(), file, "image", "application/octet-stream"));
				Logger.error("upload success");
			} catch (Exception e) {
				Logger.error("upload error");
				e.printStackTrace();
			}
			Logger.error("upload end");
	      return;
	 }

	
	@Override
	public void onClick(View view) {
		// Each press of the first two buttons starts a fresh thread, so repeated taps run several
		// of them at once.
		if (view.getId() == R.id.button2) {
			LoadRequestThread requestThread = new LoadRequestThread(this);
			requestThread.start();
		} else if (view.getId() == R.id.button1) {
			LoadInitThread initThread = new LoadInitThread(this);
			initThread.start();
		} else if (view.getId() == R.id.button3) {
			// connect
			ChatConfig chatConfig = new ChatConfig();// config
			chatConfig.callback = new LoadMessageCallback(this);// Connection CallBack
			chatConfig.host = ServerConfig.host;// ip
			chatConfig.port = ServerConfig.chatPort;// port
			// The old connection is closed before the field is overwritten, so this activity holds
			// at most one open connection.
			if (socketClient != null) {
				socketClient.close();
			}
			socketClient = new ChatConnection(chatConfig);// 连接
			// Send to server
			JSONObject jsonDanmakus = new JSONObject();
			try {
				jsonDanmakus.put("msgtype", "1");
				jsonDanmakus.put("resid", "1000");
				// Sent right after the connection is built, from the click handler: the message
				// {"msgtype":"1","resid":"1000"} is encoded as UTF-8 by ResponseDecoder before
				// sending, and only a JSONException from put is caught.
				socketClient.send(ResponseDecoder.encode(jsonDanmakus.toString(), "UTF-8"));
			} catch (JSONException e) {
				Logger.errorWithException("JSONException", e);
			}
		} else if (view.getId() == R.id.button4) {
			// 尚未连接时不发送
			if (socketClient == null) {
				return;
			}
			JSONObject jsonDanmakus = new JSONObject();
			try {
				// Uses the same resid "1000" as the join message sent by the connect button.
				jsonDanmakus.put("msgtype", "2");
				jsonDanmakus.put("resid", "1000");
				jsonDanmakus.put("msg", "测试弹幕");
				socketClient.send(ResponseDecoder.encode(jsonDanmakus.toString(), "UTF-8"));
			} catch (JSONException e) {
				Logger.errorWithException("JSONException", e);
			}
		}
	}
	
	@Override
	public void onResume() {
		Logger.error("onResume");
		super.onResume();
	}
	
	@Override
	public void onPause() {
		Logger.error("onPause");
		// onResume doesn't reconnect, so after a pause the connect button must be pressed again.
		if (socketClient != null) {
            this.socketClient.close();
        }
		super.onPause();
	}
	
}

package com.syrotix.weixiamitv.net.socket;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;

/**
 * A chat (danmaku) socket. It connects in the background, sends each frame in the background in
 * the order given, and hands each frame that arrives to config.callback on its reader thread.
 * Frames are those of ResponseDecoder: the byte length of the UTF-8 text, ':', the text.
 */
public class ChatConnection {

	private final ChatConfig config;
	private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "chat-send");
		thread.setDaemon(true);
		return thread;
	});
	private Socket socket;

	public ChatConnection(ChatConfig config) {
		this.config = config;
		later(this::connect);
	}

	/** Runs a step on the sender thread; after close() nothing more runs. */
	private void later(Runnable step) {
		if (!sender.isShutdown()) {
			sender.execute(step);
		}
	}

	private void connect() {
		try {
			socket = new Socket(config.host, config.port);
			Thread reader = new Thread(this::receive, "chat-receive");
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			Log.w("ChatConnection", "cannot connect to " + config.host + ":" + config.port + ": " + e);
		}
	}

	/** Sends a frame made by ResponseDecoder.encode; nothing is sent while unconnected. */
	public void send(String frame) {
		later(() -> {
			try {
				if (socket != null) {
					OutputStream out = socket.getOutputStream();
					out.write(frame.getBytes("UTF-8"));
					out.flush();
				}
			} catch (IOException e) {
				Log.w("ChatConnection", "send failed: " + e);
			}
		});
	}

	public void close() {
		later(() -> {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				Log.w("ChatConnection", "close failed: " + e);
			}
		});
		sender.shutdown();
	}

	private void receive() {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			while (true) {
				int length = 0;
				for (int c; (c = in.read()) != ':';) {
					if (c < '0' || c > '9') {
						return;
					}
					length = length * 10 + (c - '0');
				}
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				for (int i = 0; i < length; i++) {
					int c = in.read();
					if (c < 0) {
						return;
					}
					text.write(c);
				}
				if (config.callback != null) {
					config.callback.onResponse(length + ":" + text.toString("UTF-8"));
				}
			}
		} catch (IOException e) {
			Log.i("ChatConnection", "closed: " + e);
		}
	}
}

package backend;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the backend stand-in (see Backend): the chat (danmaku) relay. A client joins the room of
 * a resid with {"msgtype":"1","resid":...}; each {"msgtype":"2","resid":...,"msg":...} goes to
 * every other client joined to that resid. Frames are the app's ResponseDecoder framing: the byte
 * length of the UTF-8 text, ':', the text.
 */
final class ChatRelay {

	private final ServerSocket server;
	private final List<Client> clients = new CopyOnWriteArrayList<>();

	private static final class Client {
		final Socket socket;
		volatile String resid = "";

		Client(Socket socket) {
			this.socket = socket;
		}

		synchronized void write(String text) {
			try {
				byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
				socket.getOutputStream().write((bytes.length + ":").getBytes(StandardCharsets.UTF_8));
				socket.getOutputStream().write(bytes);
				socket.getOutputStream().flush();
			} catch (IOException e) {
				System.err.println("chat relay: cannot write to a client: " + e);
			}
		}
	}

	ChatRelay(String host, int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName(host));
		daemon(() -> {
			try {
				while (true) {
					Client client = new Client(server.accept());
					clients.add(client);
					daemon(() -> serve(client));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
	}

	int port() {
		return server.getLocalPort();
	}

	void stop() {
		try {
			server.close();
			for (Client client : clients) {
				client.socket.close();
			}
		} catch (IOException e) {
			System.err.println("chat relay: " + e);
		}
	}

	private void serve(Client client) {
		try {
			InputStream in = new BufferedInputStream(client.socket.getInputStream());
			for (String text; (text = readFrame(in)) != null;) {
				JSONObject message;
				try {
					message = new JSONObject(text);
				} catch (JSONException e) {
					continue;
				}
				String resid = message.optString("resid", client.resid);
				if (message.optString("msgtype").equals("1")) {
					client.resid = resid;
				} else if (message.optString("msgtype").equals("2")) {
					for (Client other : clients) {
						if (other != client && other.resid.equals(resid)) {
							other.write(text);
						}
					}
				}
			}
		} catch (IOException e) {
			// the client went away
		}
		clients.remove(client);
	}

	/** The text of the next frame, or null at the end of the stream or on a broken frame. */
	private static String readFrame(InputStream in) throws IOException {
		int length = 0;
		for (int c; (c = in.read()) != ':';) {
			if (c < '0' || c > '9') {
				return null;
			}
			length = length * 10 + (c - '0');
		}
		byte[] text = in.readNBytes(length);
		return text.length == length ? new String(text, StandardCharsets.UTF_8) : null;
	}

	private static void daemon(Runnable body) {
		Thread thread = new Thread(body, "chat-relay");
		thread.setDaemon(true);
		thread.start();
	}
}

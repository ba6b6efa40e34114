package backend;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syrotix.weixiamitv.net.ServerConfig;

/**
 * Stand-in for the app's backend server, which can't be had: one small program on the address of
 * ServerConfig. Its HTTP port answers the request codes at /serverwxm/service (see Store), takes
 * the multipart uploads at /serverwxm/up and /serverwxm/upheadimg and a crew member's form at
 * /serverwxm/service, and serves the files that its answers point at: those of the "files" folder
 * beside the data file and the uploads (/upload/...). Its chat port relays danmaku (see ChatRelay).
 *
 * Start: java backend.Backend [data.json [httpPort [chatPort]]]; the host and the default ports are
 * ServerConfig's (properties weixiamitv.host, weixiamitv.httpPort, weixiamitv.chatPort).
 */
public final class Backend {

	private final HttpServer http;
	private final ExecutorService workers = Executors.newCachedThreadPool();
	private final ChatRelay chat;
	private final Store store;
	private final File files;
	private final File uploads;
	private final AtomicInteger uploadCount = new AtomicInteger();

	private Backend(File data, String host, int httpPort, int chatPort) throws IOException, JSONException {
		files = new File(data.getAbsoluteFile().getParentFile(), "files");
		uploads = Files.createTempDirectory("backend-uploads").toFile();
		http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
		store = new Store(new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)),
				host, http.getAddress().getPort());
		chat = new ChatRelay(host, chatPort);
		http.createContext("/serverwxm/service", this::post);
		http.createContext("/serverwxm/up", this::post);
		http.createContext("/serverwxm/upheadimg", this::post);
		http.createContext("/", this::file);
		http.setExecutor(workers);
		http.start();
	}

	/** Starts on host; a port of 0 takes a free one (see httpPort() and chatPort()). */
	public static Backend start(File data, String host, int httpPort, int chatPort) throws IOException {
		try {
			return new Backend(data, host, httpPort, chatPort);
		} catch (JSONException e) {
			throw new IOException("bad data file " + data + ": " + e.getMessage(), e);
		}
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int chatPort() {
		return chat.port();
	}

	public void stop() {
		http.stop(0);
		workers.shutdownNow();
		chat.stop();
		for (File upload : uploads.listFiles()) {
			upload.delete();
		}
		uploads.delete();
	}

	/** A request {"code":..., "params":{...}}, or a multipart form (an upload or a crew member). */
	private void post(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		try {
			JSONObject message;
			if (type.startsWith("multipart/form-data")) {
				Map<String, String> fields = new HashMap<>();
				String saved = readForm(exchange.getRequestBody().readAllBytes(), type, fields);
				message = path.equals("/serverwxm/up") ? store.upload(fields, saved)
						: path.equals("/serverwxm/upheadimg") ? store.avatar(fields, saved)
						: store.addCrew(fields, saved);
			} else {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JSONObject params = request.optJSONObject("params");
				message = store.answer(request.optString("code"), params == null ? new JSONObject() : params);
			}
			send(exchange, 200, "application/json; charset=utf-8", new JSONObject().put("message", message).toString());
		} catch (JSONException e) {
			send(exchange, 400, "text/plain; charset=utf-8", e.toString());
		}
	}

	/** Puts the form's fields into fields and saves its file among the uploads; returns the file's path ("" without one). */
	private String readForm(byte[] body, String type, Map<String, String> fields) throws IOException {
		byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
		String saved = "";
		for (int at = indexOf(body, boundary, 0), next; at >= 0; at = next) {
			int start = at + boundary.length + 2;
			next = indexOf(body, boundary, start);
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
			if (next < 0 || headersEnd < 0) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			String fileName = attribute(headers, "filename");
			if (fileName == null) {
				fields.put(attribute(headers, "name"), new String(content, StandardCharsets.UTF_8));
			} else {
				saved = "/upload/" + uploadCount.incrementAndGet() + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
				Files.write(new File(uploads, saved.substring("/upload/".length())).toPath(), content);
			}
		}
		return saved;
	}

	/** A file of the files folder, or an upload. */
	private void file(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = path.startsWith("/upload/") ? new File(uploads, path.substring("/upload/".length()))
				: new File(files, path);
		if (!file.isFile()) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String attribute(String headers, String name) {
		Matcher value = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(headers);
		return value.find() ? value.group(1) : null;
	}

	private static int indexOf(byte[] body, byte[] part, int from) {
		for (int i = Math.max(from, 0); i + part.length <= body.length; i++) {
			int j = 0;
			while (j < part.length && body[i + j] == part[j]) {
				j++;
			}
			if (j == part.length) {
				return i;
			}
		}
		return -1;
	}

	public static void main(String[] args) throws IOException {
		File data = new File(args.length > 0 ? args[0] : "stubs/data/default.json");
		Backend backend = start(data, ServerConfig.host,
				args.length > 1 ? Integer.parseInt(args[1]) : ServerConfig.httpPort,
				args.length > 2 ? Integer.parseInt(args[2]) : ServerConfig.chatPort);
		System.out.println("backend stand-in on " + ServerConfig.host + ": http " + backend.httpPort()
				+ ", chat " + backend.chatPort() + ", data " + data);
	}
}

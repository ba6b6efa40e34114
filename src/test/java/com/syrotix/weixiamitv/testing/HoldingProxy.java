package com.syrotix.weixiamitv.testing;

import com.sun.net.httpserver.HttpServer;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * A proxy in front of the backend stand-in that passes every request on, but holds the answer to
 * the first request of one code until release is counted down. It points ServerConfig at itself;
 * close() points it back.
 */
public final class HoldingProxy implements AutoCloseable {

	public final CountDownLatch release = new CountDownLatch(1);
	private final HttpServer server;
	private final int port = ServerConfig.httpPort;

	public HoldingProxy(String code) throws IOException {
		String service = ServerConfig.url("/serverwxm/service");
		AtomicBoolean first = new AtomicBoolean(true);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				if (request.getString("code").equals(code) && first.getAndSet(false))
					release.await();
				ApiClient client = new ApiClient();
				client.url = service;
				byte[] answer = client.request(request.getString("code"), request.getJSONObject("params"))
						.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			} catch (Exception e) {
				throw new IOException(e);
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		ServerConfig.httpPort = server.getAddress().getPort();
	}

	@Override
	public void close() {
		release.countDown();
		ServerConfig.httpPort = port;
		server.stop(0);
	}
}

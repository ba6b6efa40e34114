package com.syrotix.weixiamitv.net;

/**
 * The address of the backend: one host, its HTTP port (API, uploads, files) and its chat port.
 * Set by the system properties weixiamitv.host, weixiamitv.httpPort and weixiamitv.chatPort;
 * tests point the fields at a backend they start.
 */
public final class ServerConfig {

	public static String host = System.getProperty("weixiamitv.host", "127.0.0.1");
	public static int httpPort = Integer.getInteger("weixiamitv.httpPort", 8888);
	public static int chatPort = Integer.getInteger("weixiamitv.chatPort", 18620);

	/** The full address of a path on the backend's HTTP port, e.g. url("/serverwxm/up"). */
	public static String url(String path) {
		return "http://" + host + ":" + httpPort + path;
	}
}

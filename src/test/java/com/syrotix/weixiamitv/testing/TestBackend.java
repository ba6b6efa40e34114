package com.syrotix.weixiamitv.testing;

import java.io.File;
import java.io.IOException;

import org.junit.rules.ExternalResource;

import backend.Backend;

import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.util.AppGlobals;

/**
 * A JUnit rule: before each test it starts the backend stand-in in-process on free local ports
 * from a data file of src/test/resources/data/ and points ServerConfig at it; after the test it
 * stops it and puts ServerConfig back. Usage: @Rule public TestBackend backend = new TestBackend("net.json");
 */
public final class TestBackend extends ExternalResource {

	private final String dataFile;
	private Backend backend;
	private String host;
	private int httpPort;
	private int chatPort;

	public TestBackend(String dataFile) {
		this.dataFile = dataFile;
	}

	@Override
	protected void before() throws IOException {
		host = ServerConfig.host;
		httpPort = ServerConfig.httpPort;
		chatPort = ServerConfig.chatPort;
		// The app's filter words are static; each test starts without another test's.
		AppGlobals.filterWords.clear();
		backend = Backend.start(new File("src/test/resources/data", dataFile), "127.0.0.1", 0, 0);
		ServerConfig.host = "127.0.0.1";
		ServerConfig.httpPort = backend.httpPort();
		ServerConfig.chatPort = backend.chatPort();
	}

	@Override
	protected void after() {
		backend.stop();
		ServerConfig.host = host;
		ServerConfig.httpPort = httpPort;
		ServerConfig.chatPort = chatPort;
	}
}

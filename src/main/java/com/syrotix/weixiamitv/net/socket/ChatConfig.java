package com.syrotix.weixiamitv.net.socket;

import com.syrotix.weixiamitv.net.callback.ResponseCallback;

/** Where a ChatConnection connects and who gets what arrives. */
public class ChatConfig {

	public ResponseCallback callback;
	public String host;
	public int port;
}

package com.syrotix.weixiamitv.net.callback;

/** Receives each frame that arrives on a ChatConnection (decode it with ResponseDecoder). */
public interface ResponseCallback {

	void onResponse(String response);
}

/*
 * Response callback that writes every received server response string to the error log, prefixed
 * with message=.
 */
package com.syrotix.weixiamitv.my;

import com.syrotix.weixiamitv.net.callback.ResponseCallback;
import com.syrotix.weixiamitv.util.Logger;

final class LoadMessageCallback implements ResponseCallback {
	final LoadActivity activity;
    LoadMessageCallback(LoadActivity a){
    	activity=a;
    }
	@Override
	public void onResponse(String arg0) {
		Logger.error("message="+arg0);
	}
	
}

/*
 * Checks NetworkUtil against the shadow ConnectivityManager. The default state counts as
 * connected, a wifi network still CONNECTING counts as available but not connected, and no active
 * network is not available.
 */
package com.syrotix.weixiamitv.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

	@Test
	public void followsTheConnectivityManager() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(NetworkUtil.isConnected(context));
		// The arguments are the detailed state, network type, subtype 0, available true and state
		// CONNECTING.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertTrue(NetworkUtil.isNetworkAvailable(context));
		assertFalse(NetworkUtil.isConnected(context));
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(NetworkUtil.isNetworkAvailable(context));
	}
}

/*
 * Checks how the live tab loads and fails. With the backend, the pager gets four pages filled by a
 * chain of requests, and the tab titles are saved. When offline, it builds its pages from the
 * saved titles. When the server is unreachable or one list reply is unreadable, the loading view
 * still closes. For the unreadable case, an in-process HttpServer relays every request to the real
 * service through ApiClient but replaces the 1029 reply of one classcode with plain text. The last
 * test goes through LiveTab to check that the password room starts ClientActivity only for the
 * right password.
 */
package com.syrotix.weixiamitv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.net.ApiClient;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.testing.TestBackend;
import com.syrotix.weixiamitv.testing.Wait;
import com.syrotix.weixiamitv.util.PreferencesHelper;
import com.syrotix.weixiamitv.view.item.SlideContentVo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

	@Rule
	public TestBackend backend = new TestBackend("live.json");

	@Test
	public void liveTabLoadsItsFourPagesFromTheRequestChain() {
		LiveActivity tab = LiveTab.open();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.pager);
		// Four pages: the top page plus the three classes of the comments below; the last one is
		// titled 私人定制.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("私人定制", pager.getAdapter().getPageTitle(3));
		assertFalse(tab.loadingView.isShowing());
		// Page 1: the top pictures (2001, classcode 2000), then the three channels of the banner list.
		SlideContentVo channel = LiveTab.row(tab, 0, "ZZTV-1");
		assertEquals("1", channel.getResid1());
		// The first row of page 1 is of type 1, ahead of the channel rows.
		assertEquals(1, ((SlideContentVo) ((ArrayList) tab.tabContents.get(0)).get(0)).getType());
		// Pages 2 to 4: their pictures (2001) and their videos (1029 of classes 2001, 2002, 2003).
		assertEquals("l201", LiveTab.row(tab, 1, "开幕回放").getResid1());
		assertEquals("l301", LiveTab.row(tab, 2, "海边音乐会").getResid1());
		// The password room's row carries 8888 in its live subtitle, the same value the password
		// test enters.
		assertEquals("8888", LiveTab.row(tab, 3, "婚礼直播").getLiveSubtitle());
		// The tab titles are kept for the offline start.
		assertEquals(tab.tabsJson, new PreferencesHelper(tab).getBottomZzcpTitleList());
	}

	@Test
	public void offlineTheCachedTabsShow() {
		// Saved before the activity is built so the offline start finds two cached titles in the
		// titles/classcode form.
		new PreferencesHelper(RuntimeEnvironment.getApplication()).saveBottomZzcpTitleList(
				"[{\"titles\":\"缓存电视\",\"classcode\":\"2000\"},{\"titles\":\"缓存现场\",\"classcode\":\"2001\"}]");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what makes the activity take the offline path and build its two
		// pages from the cache.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		LiveActivity tab = Robolectric.buildActivity(LiveActivity.class).setup().get();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("缓存现场", pager.getAdapter().getPageTitle(1));
		assertFalse(tab.loadingView.isShowing());
	}

	@Test
	public void loadingViewClosesWhenTheTabsCannotBeHad() {
		// Nothing listens on port 1, so the first request fails; tabs must stay empty and the
		// loading view must still close.
		ServerConfig.httpPort = 1;
		LiveActivity tab = Robolectric.buildActivity(LiveActivity.class).setup().get();
		Wait.until("loading view closed", () -> !tab.loadingView.isShowing());
		assertEquals(0, tab.tabs.size());
	}

	@Test
	public void anUnreadableSeriesOrReplayListClosesTheLoadingView() throws Exception {
		String service = ServerConfig.url("/serverwxm/service");
		// A one-element array lets the handler lambda see the classcode each loop iteration sets.
		String[] broken = { "" };
		// Port 0 lets the system choose a free port for the proxy.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			try {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String code = request.getString("code"), classcode = request.getJSONObject("params").optString("classcode");
				ApiClient client = new ApiClient();
				// service was built before httpPort is switched to the proxy, so forwarded
				// requests reach the real service and do not loop back.
				client.url = service;
				// Only 1029 for the broken classcode gets non-JSON text; everything else is
				// relayed, so one list in the chain is unreadable.
				byte[] answer = (code.equals("1029") && classcode.equals(broken[0]) ? "服务器忙"
						: client.request(code, request.getJSONObject("params"))).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			} catch (Exception e) {
				// Wrapped because IOException is the only checked exception the handler may throw.
				throw new IOException(e);
			}
		});
		proxy.start();
		ServerConfig.httpPort = proxy.getAddress().getPort();
		try {
			// The loading view must close whether the list of class 2002 or of class 2001 is the
			// one that breaks.
			for (String unreadable : new String[] { "2002", "2001" }) {
				broken[0] = unreadable;
				LiveActivity tab = Robolectric.buildActivity(LiveActivity.class).setup().get();
				Wait.until("loading view closed", () -> !tab.loadingView.isShowing());
			}
		} finally {
			// Stopped in finally so that a failed wait does not leave the server running.
			proxy.stop(0);
		}
	}

	@Test
	public void passwordRoomOpensTheClientOnlyOnTheRightPassword() {
		LiveActivity tab = LiveTab.open();
		LiveTab.tap(tab, 3, "婚礼直播");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText password = (EditText) shadowOf(dialog).getView();
		// A wrong password must give the error toast and start nothing.
		password.setText("1234");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("输入的密码有误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());

		// A second tap raises a new dialog, which getLatestAlertDialog returns.
		LiveTab.tap(tab, 3, "婚礼直播");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("8888");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent client = shadowOf(tab).getNextStartedActivity();
		assertEquals(ClientActivity.class.getName(), client.getComponent().getClassName());
		// The room receives its resid, l401, as an extra.
		assertEquals("l401", client.getStringExtra("resid"));
	}
}

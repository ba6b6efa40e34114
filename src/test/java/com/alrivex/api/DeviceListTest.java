/*
 * Runs the device-list activity under Robolectric against a Center whose static host, port, user,
 * password and device list are filled before each test. One test signs in with Center's password,
 * checks the listed names, taps the second device and waits for the Client activity to log the
 * start of its stream. The other signs in with a wrong password and checks the refusal log and
 * that no list appears.
 */
package com.alrivex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

	@Before
	public void centre() {
		// Host, port and user match the extras that signIn puts in the intent; only the password
		// varies between tests.
		Center.address = "127.0.0.1";
		Center.port = 6000;
		Center.user = "admin";
		Center.password = "secret";
		// Cleared before refilling, so each test starts with exactly the two devices below and no
		// camera commands.
		Center.devices.clear();
		Center.ptzCommands.clear();
		for (String serial : new String[] { "SND1", "SND2" }) {
			MenuInfo device = new MenuInfo();
			device.deviceSn = serial;
			device.relayIp = "127.0.0.1";
			device.relayPort = 554;
			// Names are built from the serial, so the second list entry should read 门口 SND2.
			device.menuName = "门口 " + serial;
			Center.devices.add(device);
		}
	}

	private static DeviceList signIn(String password) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceList.class)
				.putExtra("centerip", "127.0.0.1").putExtra("centerport", 6000)
				.putExtra("username", "admin").putExtra("password", password);
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(DeviceList.class, intent).setup().get();
	}

	@Test
	public void signsInListsTheDevicesAndPlaysOne() {
		DeviceList list = signIn("secret");
		ListView devices = (ListView) list.findViewById(R.id.ListView02);
		Wait.until("devices listed", () -> devices.getAdapter() != null);
		assertEquals("门口 SND2", devices.getAdapter().getItem(1));
		// Position 1 is SND2, the second device added, because the list keeps the order of
		// Center.devices.
		devices.performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		Client client = Robolectric.buildActivity(Client.class, intent).setup().get();
		Wait.until("device streams", () -> client.decoder.IsConnected);
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("API")) {
			// The expected line holds SND2's relay host, relay port 554 and serial; |= lets any
			// one matching log entry pass.
			logged |= item.msg.equals("start rtsp://127.0.0.1:554/proxy/SND2/VIDEO/HITAV 704x576");
		}
		assertTrue(logged);
		// Signing in and streaming must leave the camera command list empty.
		assertTrue("no camera is moved by signing in", Center.ptzCommands.isEmpty());
	}

	@Test
	public void wrongPasswordListsNothing() {
		DeviceList list = signIn("guess");
		// Waits for any DeviceList log, then checks that the first one is the refusal message.
		Wait.until("refused", () -> !ShadowLog.getLogsForTag("DeviceList").isEmpty());
		assertEquals("密码错误！", ShadowLog.getLogsForTag("DeviceList").get(0).msg);
		// No adapter means no device was listed.
		assertNull(((ListView) list.findViewById(R.id.ListView02)).getAdapter());
	}
}

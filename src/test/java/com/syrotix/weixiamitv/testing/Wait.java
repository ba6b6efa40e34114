package com.syrotix.weixiamitv.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.os.Looper;

/** Waits for background work: idles the paused main looper until a condition holds. */
public final class Wait {

	/** Fails the test when the condition does not hold within about ten seconds. */
	public static void until(String what, BooleanSupplier condition) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting until " + what);
	}
}

/*
 * Handles uncaught exceptions by printing the thread name, the message and the stack trace, and
 * does not rethrow them.
 */
package com.syrotix.weixiamitv.util;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		System.out.println("This is:" + thread.getName() + ",Message:" + ex.getMessage());
		ex.printStackTrace();
	}
}

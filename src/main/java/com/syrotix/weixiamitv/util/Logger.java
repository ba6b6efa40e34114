/*
 * Writes log messages to logcat under one tag and, through LogFileWriter, to a text file on
 * external storage. initLogFile must run first to set logFilePath. Each message passes a level
 * check against logLevel, and any exception while logging is caught and printed, so callers never
 * see it.
 */
package com.syrotix.weixiamitv.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Logger
 *
 */
 public final class Logger
{
	/**
	 * A message is logged when logLevel is at most its level: the default 0 passes both debug (3)
	 * and error (6), while 4 keeps only errors.
	 */
	public static int logLevel = 0;
	public static String logFileName = "weixiamitv.txt";
	public static String logFilePath = null;
 	public static boolean storageAvailable = false;

	public static void initLogFile()
	{
		// When external storage is not mounted, logFilePath stays null.
		storageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (storageAvailable)
		{
			File sdCard = Environment.getExternalStorageDirectory();
			logFilePath = sdCard.getPath() + "/" + logFileName;
			File logFile = new File(logFilePath);
			if (!logFile.exists())
			{
				logFile.getParentFile().mkdirs();
			}
		}
	}

	public static void debug(String message)
	{
		try
		{
			if (logLevel <= Log.DEBUG)
			{
				Log.d("weixiami", message);
				LogFileWriter.write(logFilePath, "debug:" + message + "\r\n");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void error(String message)
	{
		try
		{
			if (logLevel <= Log.ERROR)
			{
				Log.e("weixiami", message);
				LogFileWriter.write(logFilePath, "error:" + message + "\r\n");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void errorWithException(String message, Throwable ex)
	{
		try
		{
			if (logLevel <= Log.ERROR)
			{
				Log.e("weixiami", message, ex);
				// The throwable goes only to logcat; the file receives the message alone.
				LogFileWriter.write(logFilePath, "error:" + message + "\r\n");
			}
		}
		catch (Exception eEx)
		{
			eEx.printStackTrace();
		}
	}
}

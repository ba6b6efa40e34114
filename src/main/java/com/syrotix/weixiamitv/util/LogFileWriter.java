package com.syrotix.weixiamitv.util;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends Logger's lines to its log file. A null path means no storage, so nothing is written.
 */
public final class LogFileWriter {

	public static void write(String path, String text) throws IOException {
		if (path == null) {
			return;
		}
		FileWriter writer = new FileWriter(path, true);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}
}

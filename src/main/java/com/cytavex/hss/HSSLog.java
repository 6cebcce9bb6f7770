/*
 * Filters log messages against one process-wide level before passing them to android.util.Log;
 * every method is static, so all callers share that level.
 */
package com.cytavex.hss;

import android.util.Log;

/**
 * Log of the HSS library: each message goes to the Android log when its level is at or above
 * the library's level (2 verbose ... 6 error, as android.util.Log).
 */
public class HSSLog {

	/**
	 * The default is INFO (4), so verbose and debug messages are dropped until setLevel lowers the
	 * level.
	 */
	private static int level = Log.INFO;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static int getLevel() {
		return level;
	}

	public static void verbose(String tag, String msg) {
		// A message passes when the set level is at or below its own, so with level 5 only warning
		// and error are logged. String.valueOf turns a null message into "null".
		if (level <= Log.VERBOSE) Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
	}

	public static void warning(String tag, String msg) {
		if (level <= Log.WARN) Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
	}
}

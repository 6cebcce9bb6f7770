/*
 * Static gate in front of android.util.Log: one shared level, INFO by default, decides whether
 * debug and error messages are written.
 */
package com.cytavex.tools.requests;

import android.util.Log;

/**
 * Log of the request manager: a message goes to the Android log when its level is at or above
 * the request manager's level (2 verbose ... 6 error, as android.util.Log).
 */
public class RQMLog {

	private static int level = Log.INFO;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static int getLevel() {
		return level;
	}

	public static void debug(String tag, String msg) {
		// At the default INFO level debug messages are dropped; String.valueOf turns a null
		// message into "null".
		if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
	}
}

/*
 * Accepts a log message and discards it, since log has an empty body.
 */
package com.cytavex.tools.data.utils;

public class SecuLog {
	public static void log(String log) {
	}
}

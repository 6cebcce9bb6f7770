/*
 * Static helpers that normalize setting strings, read booleans from them, and convert bytes to and
 * from hex and Base64.
 */
package com.cytavex.hss.utils;

import com.cytavex.tools.security.utils.Base64;

import java.io.IOException;

/**
 * Value helpers of the library: setting values, booleans, hex and Base64.
 */
public class HSSUtils {

	/** A setting value trimmed; an empty one counts as unset (null). */
	public static String normalizeValue(String value) {
		if (value == null) {
			return null;
		}
		String trimmed = value.trim();
		// Only outer whitespace is removed, so "  a b " gives "a b" and "   " gives null.
		return trimmed.isEmpty() ? null : trimmed;
	}

	/** "1", "true" and "yes" (any case) are true; anything else, null included, is false. */
	public static boolean isTrue(String value) {
		value = normalizeValue(value);
		// The value is trimmed first, so " YES " is true, while "0" and "on" are false.
		return value != null && (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"));
	}

	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes positive, so -1 becomes "ff" and not a
			// sign-extended value; a null array gives the text "null".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String hex) {
		// Each two characters make one byte, so "0aff" gives {10, -1}; an odd last character is
		// ignored, and a pair that is not hex throws NumberFormatException.
		int len = hex.length() / 2;
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static String encodeBase64(byte[] data) {
		return Base64.encode(data);
	}

	/** The decoded data, null when it is not Base64. */
	public static byte[] decodeBase64(String data) {
		try {
			return Base64.decode(data);
		} catch (IOException e) {
			return null;
		}
	}
}

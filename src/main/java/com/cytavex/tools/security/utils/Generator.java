/*
 * Produces random strings and bytes from one SecureRandom. It derives two 32-byte keys by SHA-256
 * over UTF-8 text built from the package name and the device's ANDROID_ID. getConfigKey needs only
 * the context. computeKeyHash also mixes in the configuration's "klmno" value, so it returns null
 * until the map holds that entry.
 */
package com.cytavex.tools.security.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Random values and the keys of the CryptoManager, derived from the application and device.
 */
public class Generator {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom random = new SecureRandom();

	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is one of the 62 letters and digits, picked uniformly; length 0 gives
			// an empty string.
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	public static byte[] randomBytes(int length) {
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}

	/** AES-256 key of the configuration files: fixed for one application on one device. */
	public static byte[] getConfigKey(Context context) {
		return sha256(context.getPackageName() + "|" + deviceSeed(context));
	}

	/** AES-256 key that protects the on-disk key, from the configuration's key part; null without one. */
	public static byte[] computeKeyHash(Context context, Map<String, Object> config) {
		Object keyPart = config == null ? null : config.get("klmno");
		if (keyPart == null) {
			return null;
		}
		// The key part goes through string concatenation, so any object type is accepted by its
		// toString.
		return sha256(keyPart + "|" + context.getPackageName() + "|" + deviceSeed(context));
	}

	private static String deviceSeed(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes an empty seed instead of the text "null".
		return androidId == null ? "" : androidId;
	}

	private static byte[] sha256(String value) {
		try {
			// SHA-256 yields 32 bytes, the size of an AES-256 key; Java platforms must provide it,
			// so its absence is thrown unchecked.
			return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

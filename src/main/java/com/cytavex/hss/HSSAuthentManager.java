/*
 * Keeps the device's authentication values in a PrefFile stored under one CryptoManager entry, and
 * derives per-request keys from them. obtainAToken creates the random A token and Aid once.
 * resetAuthentication clears the session "I" and the "Nonce", and every change is followed by
 * save. crypt and sign both hash the A token, the stored nonce and the salt into one 32-byte
 * SHA-256 key, so handling a request needs the same three values on both sides.
 */
package com.cytavex.hss;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;
import com.cytavex.tools.security.utils.CUtils;
import com.cytavex.tools.security.utils.Generator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authentication of the device with the HSS server: the device ids, the A token, and the values
 * the server hands back (nonce "Nonce", session "I"), kept encrypted by the CryptoManager. Request
 * data is encrypted (AES/CTR, so the same call decrypts) and signed (HMAC-SHA256) with keys made
 * from the A token, the nonce and the request's salt.
 */
class HSSAuthentManager {

	static HSSAuthentManager instance = null;

	private static final String ENTRY = "HSSAuthentManagerPrefs";

	final PrefFile store;
	private final Context context;

	HSSAuthentManager(Context context, HSSAgent agent) {
		this.context = context.getApplicationContext();
		PrefFile loaded = null;
		CryptoManager crypto = CryptoManager.getInstance();
		// The manager starts from an empty PrefFile, losing earlier tokens, when there is no
		// CryptoManager, no entry, or reading fails.
		if (crypto != null && crypto.hasEntry(ENTRY)) {
			try {
				loaded = new PrefFile(crypto.readEntry(ENTRY, false));
			} catch (Exception e) {
				HSSLog.warning("HSSAuthentManager", "could not read its preferences");
			}
		}
		store = loaded != null ? loaded : new PrefFile();
	}

	/**
	 * Writes the whole store. With no CryptoManager, changes stay in memory only.
	 */
	synchronized void save() {
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto != null) {
			crypto.writeEntry(store.toBytes(), ENTRY);
		}
	}

	String getDeviceId() throws DeviceIdUnavailableException {
		// A null or empty ANDROID_ID ends in DeviceIdUnavailableException instead of being hashed.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null || androidId.isEmpty()) {
			throw new DeviceIdUnavailableException();
		}
		// Hashing the package name with ANDROID_ID gives each app a different id on the same
		// device.
		return CUtils.digest((context.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8), "SHA-1");
	}

	String getRomId() {
		return CUtils.digest(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8), "SHA-1");
	}

	String getDeviceA() {
		return CUtils.digest((Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.BOARD).getBytes(StandardCharsets.UTF_8), "SHA-1");
	}

	synchronized boolean hasAToken() {
		return store.getValueString("A") != null;
	}

	synchronized String getAToken() {
		return store.getValueString("A");
	}

	synchronized String getAid() {
		return store.getValueString("Aid");
	}

	/** Makes the device's A token (and its id) when it has none yet. */
	synchronized void obtainAToken() {
		// Existing tokens are kept, so calls after the first do nothing.
		if (!hasAToken()) {
			store.putString("A", Generator.randomString(32));
			store.putString("Aid", Generator.randomString(16));
			save();
		}
	}

	/** Authenticated once the server has given a session ("I"). */
	synchronized boolean isAuthenticated() {
		return hasAToken() && store.getValueString("I") != null;
	}

	synchronized void resetAuthentication() {
		// The A token and Aid survive a reset, so only the server session has to be redone.
		store.remove("I");
		store.remove("Nonce");
		save();
	}

	synchronized String computePassword(String salt) {
		try {
			// Null when the device id is unavailable, so callers must handle a missing password.
			return CUtils.digest((getDeviceId() + ":" + salt + ":" + getAToken()).getBytes(StandardCharsets.UTF_8), "SHA-256");
		} catch (DeviceIdUnavailableException e) {
			return null;
		}
	}

	/** Null for null data. */
	synchronized byte[] crypt(byte[] data, String salt) {
		if (data == null) {
			return null;
		}
		try {
			// SHA-256 gives 32 bytes, so the key is AES-256. A missing token or nonce enters the
			// string as the text null rather than failing.
			byte[] key = sha256(getAToken() + ":" + store.getValueString("Nonce") + ":" + salt);
			byte[] iv = CUtils.nMSRaw(salt.getBytes(StandardCharsets.UTF_8));
			// With no padding, the output has exactly the input's length, and ENCRYPT_MODE serves
			// both directions.
			Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// Any crypto failure, including a null salt, surfaces as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	synchronized String sign(String salt, byte[] data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			// Same key derivation as crypt, so a request's encryption and signature share one key.
			mac.init(new SecretKeySpec(sha256(getAToken() + ":" + store.getValueString("Nonce") + ":" + salt), "HmacSHA256"));
			// Base64 text of the 32-byte HMAC.
			return Base64.encode(mac.doFinal(data));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] sha256(String value) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
	}
}

/*
 * Saves, looks up and deletes persistent Widevine license records, one JSON entry per PSSH in the
 * CryptoManager. Entries are named after the MD5 digest of the PSSH, so the same PSSH always finds
 * the same entry. A lookup returns the Base64-decoded keyset id, and removal also drops the keys
 * from the given MediaDrm.
 */
package com.cytavex.hss;

import android.media.MediaDrm;

import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;
import com.cytavex.tools.security.utils.CUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Persistent Widevine licenses, kept in the CryptoManager under their PSSH: the keyset id, the
 * time the license was stored and its end time (ms, 0 for none).
 */
class LicenseStore {

	private static String entryName(byte[] pssh) {
		// The PSSH bytes are digested so the entry name has a fixed form whatever the PSSH length.
		return "wvlicense_" + CUtils.digest(pssh, "MD5");
	}

	static void save(byte[] pssh, byte[] keySetId, long storedTimeMs, long endTimeMs) {
		CryptoManager crypto = CryptoManager.getInstance();
		// Without a CryptoManager or either id, nothing is written and no error is raised.
		if (crypto == null || pssh == null || keySetId == null) {
			return;
		}
		try {
			JSONObject entry = new JSONObject();
			entry.put("keyset", Base64.encode(keySetId));
			entry.put("stored", storedTimeMs);
			entry.put("end", endTimeMs);
			crypto.writeEntry(entry.toString().getBytes(StandardCharsets.UTF_8), entryName(pssh));
		} catch (Exception e) {
			// A failure while encoding or writing is logged and not passed on to the caller.
			HSSLog.error("LicenseStore", "could not store license: " + e.getMessage());
		}
	}

	/** The keyset id stored for that PSSH, null if there is none or it has ended. */
	static byte[] getOfflineKeySetId(byte[] pssh, MediaDrm drm) {
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto == null || pssh == null) {
			return null;
		}
		byte[] data = crypto.readEntry(entryName(pssh), false);
		if (data == null) {
			return null;
		}
		try {
			JSONObject entry = new JSONObject(new String(data, StandardCharsets.UTF_8));
			long end = entry.optLong("end", 0L);
			// An end of 0 never expires; any other end time before now hides the entry, so end
			// 1000 with now 2000 returns null.
			if (end > 0L && end < System.currentTimeMillis()) {
				return null;
			}
			return Base64.decode(entry.getString("keyset"));
		} catch (Exception e) {
			// Unreadable JSON, a missing keyset field or bad Base64 all give null, the same result
			// as no entry.
			return null;
		}
	}

	static void removeOfflineLicense(byte[] pssh, MediaDrm drm) {
		CryptoManager crypto = CryptoManager.getInstance();
		if (crypto == null || pssh == null) {
			return;
		}
		byte[] keySetId = getOfflineKeySetId(pssh, drm);
		if (keySetId != null) {
			// Keys are removed from the MediaDrm before the record itself is deleted.
			removeKeySet(keySetId, drm);
		}
		crypto.deleteEntry(entryName(pssh));
	}

	static void removeKeySet(byte[] keySetId, MediaDrm drm) {
		if (drm == null || keySetId == null) {
			return;
		}
		// A failed removal is only logged, so the caller still goes on to delete the entry.
		try {
			drm.removeKeys(keySetId);
		} catch (Exception e) {
			HSSLog.warning("LicenseStore", "could not remove keys: " + e.getMessage());
		}
	}
}

/*
 * Keeps the device's Widevine settings in one process-wide instance and opens MediaDrm objects
 * that follow them. Three switches lead to L3: forceL3 for the whole process, setL3Session for the
 * coming sessions, and secure mode turned off. createMediaDrm applies L3 when any of them is set,
 * and isL1 is true only when none is set and the hardware reports L1. The hardware level is probed
 * once and cached, and most methods hold the instance lock, so threads see the switches and the
 * probe result consistently.
 */
package com.cytavex.hss;

import android.media.MediaDrm;

import java.util.UUID;

/**
 * Widevine state of the device: the MediaDrm instances the library opens, the L1/L3 security
 * level (with forced L3 for the process or for one session, and the L3 fallback), and the
 * device's ids.
 */
class WidevineHelper {

	static final UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

	private static WidevineHelper instance;

	private boolean l3Forced;
	private boolean l3Session;
	private boolean l3Fallback;
	private boolean secureMode = true;
	private boolean provisioned = true;
	/**
	 * Null until the first probe; after that it holds the cached hardware answer and is never
	 * probed again.
	 */
	private Boolean hardwareL1;

	static synchronized WidevineHelper getInstance() {
		if (instance == null) {
			instance = new WidevineHelper();
		}
		return instance;
	}

	boolean isWidevineSupported() {
		try {
			return MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID);
		} catch (Exception e) {
			return false;
		}
	}

	/** A new Widevine MediaDrm at the level in force; null if none can be opened. */
	synchronized MediaDrm createMediaDrm() {
		try {
			MediaDrm drm = new MediaDrm(WIDEVINE_UUID);
			// L3 is requested before the MediaDrm is used, so everything read through it, ids
			// included, comes from L3.
			if (l3Forced || l3Session || !secureMode) {
				drm.setPropertyString("securityLevel", "L3");
			}
			return drm;
		} catch (Exception e) {
			HSSLog.error("WidevineHelper", "could not create MediaDrm: " + e.getMessage());
			return null;
		}
	}

	void releaseMediaDrm(MediaDrm drm) {
		if (drm == null) {
			return;
		}
		try {
			drm.close();
		} catch (Exception e) {
			HSSLog.warning("WidevineHelper", "could not release MediaDrm: " + e.getMessage());
		}
	}

	/** Whether the device plays at L1: a hardware L1 device with no forced L3. */
	synchronized boolean isL1() {
		return isHardwareL1() && !l3Forced && !l3Session && secureMode;
	}

	private synchronized boolean isHardwareL1() {
		if (hardwareL1 == null) {
			MediaDrm drm = null;
			try {
				drm = new MediaDrm(WIDEVINE_UUID);
				hardwareL1 = "L1".equalsIgnoreCase(drm.getPropertyString("securityLevel"));
			} catch (Exception e) {
				// Any failure caches false, so a device whose probe failed counts as not L1 for
				// the rest of the process.
				hardwareL1 = false;
			} finally {
				// The probe's MediaDrm is always closed, also on failure, and releaseMediaDrm
				// ignores a null one.
				releaseMediaDrm(drm);
			}
		}
		return hardwareL1;
	}

	byte[] getDeviceUid() {
		return getProperty("deviceUniqueId");
	}

	byte[] getProvisioningUid() {
		return getProperty("provisioningUniqueId");
	}

	private byte[] getProperty(String name) {
		// The ids are read at the level in force, because the MediaDrm comes from createMediaDrm.
		MediaDrm drm = createMediaDrm();
		if (drm == null) {
			return null;
		}
		try {
			return drm.getPropertyByteArray(name);
		} catch (Exception e) {
			// Both a missing MediaDrm and an unreadable property give null.
			return null;
		} finally {
			releaseMediaDrm(drm);
		}
	}

	synchronized void forceL3(boolean forced) {
		l3Forced = forced;
	}

	synchronized boolean isL3Forced() {
		return l3Forced;
	}

	synchronized boolean canForceL3() {
		// True on L1 hardware while the process-wide L3 switch is off.
		return isHardwareL1() && !l3Forced;
	}

	synchronized boolean canForceL1() {
		// True only on L1 hardware, with no process-wide L3, while the session L3 is on.
		return isHardwareL1() && !l3Forced && l3Session;
	}

	/** Forces L3 for the next sessions only, until forceL1Session. */
	synchronized void setL3Session(boolean l3) {
		l3Session = l3;
	}

	synchronized void forceL1Session() {
		// Has the same effect as setL3Session(false).
		l3Session = false;
	}

	synchronized void setL3Fallback(boolean fallback) {
		l3Fallback = fallback;
	}

	synchronized boolean isL3Fallback() {
		return l3Fallback;
	}

	synchronized void setSecureMode(boolean secure) {
		secureMode = secure;
	}

	synchronized void setProvisioned(boolean provisioned) {
		this.provisioned = provisioned;
	}
}

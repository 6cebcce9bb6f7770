/*
 * Its onStatusUpdate is called on the thread that runs DeviceCapabilityChecker.startFingerprint.
 */
package com.cytavex.hss;

/**
 * Told by the security manager (DeviceCapabilityChecker) when the device's status is updated and
 * when the validity of its license state changes.
 */
interface DrmModuleListener {
	void onStatusUpdate(boolean ok);

	void onLicenseStateChanged(boolean isValid);
}

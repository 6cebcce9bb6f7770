/*
 * Decides whether the device may play and computes its fingerprint, behind one instance that
 * initialize sets. isDeviceAllowed refuses an emulator unless HSSAgent permits emulators, and
 * refuses a device with an su binary unless the agent permits root. isRestricted, hasCapability
 * and checkDeviceAllowed all reuse that check. startFingerprint hashes build and package values,
 * stores the result under the instance lock, then tells each registered DrmModuleListener whether
 * a value came out. Getters read the fingerprint and its pending flag under the same lock.
 */
package com.cytavex.hss;

import android.content.Context;
import android.os.Build;

import com.cytavex.tools.security.utils.CUtils;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The security manager of the library: whether this device may play (emulator and root rules of
 * the agent), the device fingerprint, the certificate the server sent, and the issues it logs.
 */
class DeviceCapabilityChecker {

	private static DeviceCapabilityChecker instance;

	private final Context context;
	private final HSSAgent agent;
	private final CopyOnWriteArraySet<DrmModuleListener> listeners = new CopyOnWriteArraySet<>();
	private String fingerprint;
	private boolean fingerprintPending;
	private String certificate;

	private DeviceCapabilityChecker(Context context, HSSAgent agent) {
		this.context = context;
		this.agent = agent;
	}

	/**
	 * Only the first call creates the instance. Later calls keep it, even when they pass another
	 * context or agent.
	 */
	static synchronized void initialize(Context context, HSSAgent agent) {
		if (instance == null) {
			instance = new DeviceCapabilityChecker(context, agent);
		}
	}

	/**
	 * Null until initialize has run.
	 */
	static synchronized DeviceCapabilityChecker getInstance() {
		return instance;
	}

	boolean isInitialized() {
		return context != null;
	}

	void addListener(DrmModuleListener listener) {
		listeners.add(listener);
	}

	void removeListener(DrmModuleListener listener) {
		listeners.remove(listener);
	}

	/** Whether MediaDrm, which the DRM modules need, is there (API 18). */
	boolean isDeviceSupported() {
		return Build.VERSION.SDK_INT >= 18;
	}

	/** An emulator or a rooted device plays only when the agent allows it. */
	boolean isDeviceAllowed(Object extra) {
		if (HSSAgent.isRunningOnEmulator() && !HSSAgent.is_android_emulator_allowed()) {
			return false;
		}
		// With a null agent, a rooted device is always refused.
		return !isRooted() || (agent != null && agent.isRootAllowed());
	}

	boolean isRestricted() {
		return !isDeviceAllowed(null);
	}

	boolean hasCapability() {
		return isDeviceAllowed(null);
	}

	/** Runs the check and gives its result to the callback; false if the device is refused. */
	boolean checkDeviceAllowed(ParameterRunnable callback) {
		boolean allowed = isDeviceAllowed(null);
		if (callback != null) {
			callback.run2(allowed);
		}
		return allowed;
	}

	private static boolean isRooted() {
		// Root counts as present when any of these su paths exists.
		for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/** Computes the device fingerprint from the build and the application, then tells the listeners. */
	void startFingerprint() {
		synchronized (this) {
			fingerprintPending = true;
		}
		// Hashing runs outside the lock, and meanwhile isFingerprintPending reports true.
		String value = CUtils.digest((Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT + "|" + context.getPackageName()).getBytes(), "SHA-256");
		synchronized (this) {
			fingerprint = value;
			fingerprintPending = false;
		}
		// Listeners run on the calling thread after the lock is released. The set is
		// copy-on-write, so listeners may be added or removed while this loop runs.
		for (DrmModuleListener listener : listeners) {
			listener.onStatusUpdate(value != null);
		}
	}

	synchronized boolean isFingerprintValid() {
		return fingerprint != null;
	}

	synchronized boolean isFingerprintPending() {
		return fingerprintPending;
	}

	synchronized boolean isActionPending() {
		return fingerprintPending;
	}

	synchronized String getDeviceKey() {
		return fingerprint;
	}

	synchronized void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	void log(int level, String message) {
		HSSLog.warning("DeviceCapabilityChecker", "issue " + level + ": " + message);
	}
}

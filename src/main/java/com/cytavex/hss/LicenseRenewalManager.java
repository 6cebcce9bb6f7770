/*
 * Process-wide holder of the most recently created license renewer; each new one replaces the
 * previous reference while holding the instance lock.
 */
package com.cytavex.hss;

/**
 * Keeps the license renewer of the content being played.
 */
class LicenseRenewalManager {

	private static LicenseRenewalManager instance;
	private LicenseRenewer current;

	static synchronized LicenseRenewalManager getInstance() {
		if (instance == null) {
			instance = new LicenseRenewalManager();
		}
		return instance;
	}

	synchronized void setCurrent(LicenseRenewer renewer) {
		current = renewer;
	}
}

/*
 * Ties a renewal state to a player and registers itself as the manager's current renewer as soon
 * as it is built.
 */
package com.cytavex.hss;

/**
 * License renewal state of one opened content of a player; a new one is made on every open.
 */
class LicenseRenewer {

	final LicenseRenewalManager manager;
	final HSSPlayer player;

	LicenseRenewer(LicenseRenewalManager manager, HSSPlayer player) {
		this.manager = manager;
		this.player = player;
		manager.setCurrent(this);
	}
}

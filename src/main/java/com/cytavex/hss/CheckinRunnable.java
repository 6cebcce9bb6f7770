/*
 * Wraps HSSCheckinManager.sendCheckin, so a check-in can run wherever a Runnable is accepted.
 */
package com.cytavex.hss;

/**
 * Sends a check-in of the HSSCheckinManager when it runs.
 */
class CheckinRunnable implements Runnable {

	private final HSSCheckinManager manager;

	CheckinRunnable(HSSCheckinManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.sendCheckin();
	}
}

/*
 * Single-method callback that receives a yes/no outcome.
 */
package com.cytavex.hss;

/**
 * Callback given a boolean result (e.g. whether a download's license was retrieved).
 */
interface BooleanRunnable {
	void run(boolean result);
}

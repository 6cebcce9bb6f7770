/*
 * Checked exception whose message is always the same fixed text.
 */
package com.cytavex.hss.exceptions;

/**
 * Thrown when no device id can be computed.
 */
public class DeviceIdUnavailableException extends Exception {

	public DeviceIdUnavailableException() {
		super("No device id available");
	}
}

/*
 * Immutable holder of the status code the server returned for a library update.
 */
package com.cytavex.hss.data;

/**
 * An update of the library announced by the HSS server; status 1 means it is required before any
 * other request.
 */
public class HSSUpdate {

	private final int statusCode;

	public HSSUpdate(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

/*
 * Checked exception carrying only a message, with no cause.
 */
package com.cytavex.tools.requests.exceptions;

/**
 * Thrown by Request while it writes a downloaded file.
 */
public class FileIOException extends Exception {

	public FileIOException(String message) {
		super(message);
	}
}

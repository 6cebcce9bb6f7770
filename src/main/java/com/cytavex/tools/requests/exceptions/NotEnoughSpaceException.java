/*
 * Checked exception with a message only; callers must catch or declare it.
 */
package com.cytavex.tools.requests.exceptions;

/**
 * Thrown by Request while it writes a downloaded file.
 */
public class NotEnoughSpaceException extends Exception {

	public NotEnoughSpaceException(String message) {
		super(message);
	}
}

package com.cytavex.hss;

import com.cytavex.hss.data.HSSError;

/**
 * Error of the HSS request manager (its type, code and message), handed to the request listeners
 * as an HSSError.
 */
class HSSRequestError {

	final int type;
	final int code;
	final String message;

	HSSRequestError(int type, int code, String message) {
		this.type = type;
		this.code = code;
		this.message = message;
	}

	/** The error as the listeners see it; null stays null. */
	static HSSError toPublicError(HSSRequestError error) {
		if (error == null) {
			return null;
		}
		return new HSSError(error.type, error.code, error.message);
	}
}

/*
 * Carries an error of the request manager and converts it into the public HSSError form that
 * listeners receive.
 */
package com.cytavex.hss;

import com.cytavex.hss.data.HSSError;

/**
 * Error of the HSS request manager (its type, code and message), handed to the request listeners
 * as an HSSError.
 */
class HSSError2 {

	final int type;
	final int code;
	final String message;

	HSSError2(int type, int code, String message) {
		this.type = type;
		this.code = code;
		this.message = message;
	}

	/** The error as the listeners see it; null stays null. */
	static HSSError toPublicError(HSSError2 error) {
		if (error == null) {
			return null;
		}
		// type becomes what, code becomes extra, and the message is passed on unchanged.
		return new HSSError(error.type, error.code, error.message);
	}
}

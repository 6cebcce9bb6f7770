package com.cytavex.hss;

import com.cytavex.hss.data.HSSError;

/**
 * Error of the HSS request manager: a type (0 HTTP, 1 update, 2 security, 3 refused, 4 server
 * code, 5 activation, 6 parsing, 7 authentication, 8 no status, 10/11 device, 12 blocked), a
 * code and a message.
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
		return new HSSError(error.type, error.code, error.message);
	}
}

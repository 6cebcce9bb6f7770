/*
 * Unchecked exception that carries an integer DRM error code with its message; code in this
 * package may replace the code later.
 */
package com.cytavex.hss;

public class OpenDrmContextException extends RuntimeException {
	private int drmError;
	
	public OpenDrmContextException(String message, int error) {
		super(message);
		drmError = error;
	}
	
	public int getDrmError() {
		return drmError;
	}
	
	void setDrmError(int drmError) {
		this.drmError = drmError;
	}
	
}

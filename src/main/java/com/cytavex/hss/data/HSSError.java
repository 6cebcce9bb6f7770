/*
 * Public error value with open fields; toString gives "HSSError what/extra" and adds ": message"
 * only when a message is set, so 3, 7 and null give "HSSError 3/7".
 */
package com.cytavex.hss.data;

/**
 * Error given to the request listeners: what went wrong (what), its detail code (extra) and a
 * message when there is one.
 */
public class HSSError {

	public int what;
	public int extra;
	public String message;

	public HSSError(int what, int extra, String message) {
		this.what = what;
		this.extra = extra;
		this.message = message;
	}

	@Override
	public String toString() {
		return "HSSError " + what + "/" + extra + (message != null ? ": " + message : "");
	}
}

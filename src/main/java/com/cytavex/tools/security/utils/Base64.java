/*
 * Thin static wrapper over java.util.Base64: encoding uses the basic encoder, decoding the MIME
 * decoder, and decoding errors become IOException.
 */
package com.cytavex.tools.security.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648, with padding) of the library. Decoding ignores line breaks and
 * white space.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static String encode(byte[] data, int offset, int length) {
		// Copies the slice first; an offset or length outside the array throws before anything is
		// encoded.
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return encode(part);
	}

	public static byte[] encodeToBytes(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Throws IOException when the data is not Base64. */
	public static byte[] decode(String data) throws IOException {
		try {
			return java.util.Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}

	public static byte[] decode(byte[] data) throws IOException {
		// The bytes are read as US-ASCII text, then decoded as a string by the MIME decoder.
		return decode(new String(data, StandardCharsets.US_ASCII));
	}
}

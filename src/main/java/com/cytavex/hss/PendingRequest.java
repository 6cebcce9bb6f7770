/*
 * Immutable record of one queued request, read back through getters when the request manager sends
 * it. The constructor stores the data array and both maps as given, so if a caller changes them
 * afterwards, the request holds the changed contents.
 */
package com.cytavex.hss;

import java.util.HashMap;

/**
 * A request queued in the HSSRequestManager until it is sent: its id, url, tag, data, the headers
 * to encrypt, a custom tag, the parameters, and its method (2: sent unencrypted).
 */
class PendingRequest {

	private final int id;
	private final String url;
	private final String tag;
	private final byte[] data;
	private final HashMap<String, String> headers;
	private final String customTag;
	private final HashMap<String, String> params;
	private final int method;

	PendingRequest(int id, String url, String tag, byte[] data, HashMap<String, String> headers, String customTag, HashMap<String, String> params, int method) {
		this.id = id;
		this.url = url;
		this.tag = tag;
		this.data = data;
		this.headers = headers;
		this.customTag = customTag;
		this.params = params;
		this.method = method;
	}

	int getId() {
		return id;
	}

	String getUrl() {
		return url;
	}

	String getTag() {
		return tag;
	}

	byte[] getData() {
		return data;
	}

	HashMap<String, String> getHeaders() {
		return headers;
	}

	String getCustomTag() {
		return customTag;
	}

	HashMap<String, String> getParams() {
		return params;
	}

	int getMethod() {
		return method;
	}
}

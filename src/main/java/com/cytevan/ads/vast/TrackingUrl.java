/*
 * Immutable pair set once in the constructor; the id may be null.
 */
package com.cytevan.ads.vast;

/**
 * A URL called for tracking, with its optional id.
 */
public final class TrackingUrl {
	private final String id;
	private final String url;

	public TrackingUrl(String id, String url) {
		this.id = id;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}

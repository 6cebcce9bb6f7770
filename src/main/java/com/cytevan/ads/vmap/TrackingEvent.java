/*
 * Immutable pair of event and URL; unlike the VAST TrackingEvent, it carries no offset.
 */
package com.cytevan.ads.vmap;

/**
 * A VMAP break's Tracking element: breakStart, breakEnd or error, and its URL.
 */
public final class TrackingEvent {
	private final String event;
	private final String url;

	public TrackingEvent(String event, String url) {
		this.event = event;
		this.url = url;
	}

	public String getEvent() {
		return event;
	}

	public String getUrl() {
		return url;
	}
}

/*
 * Immutable record, set once in the constructor and read through getters.
 */
package com.cytevan.ads.vast;

/**
 * A creative's Tracking element: the event name, the URL and, for progress events, the offset in
 * milliseconds.
 */
public final class TrackingEvent {
	private final String event;
	private final String url;
	/**
	 * Boxed, so a missing offset is null, which is distinct from an offset of 0.
	 */
	private final Long offset;

	public TrackingEvent(String event, String url, Long offset) {
		this.event = event;
		this.url = url;
		this.offset = offset;
	}

	public String getEvent() {
		return event;
	}

	public String getUrl() {
		return url;
	}

	public Long getOffset() {
		return offset;
	}
}

/*
 * Mutable holder filled through setters; tracking events collect in add order, in a list made on
 * the first add.
 */
package com.cytevan.ads.vmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A VMAP AdBreak: its time offset (Long.MIN_VALUE for start, Long.MAX_VALUE for end, else
 * milliseconds), break type, ad source and tracking events.
 */
public class AdBreak {
	private String breakId;
	private String breakType;
	/**
	 * With the sentinels, comparing offsets puts start before every millisecond value and end
	 * after all of them; the field is null when no offset was set.
	 */
	private Long timeOffset;
	private AdSource adSource;
	private List<TrackingEvent> trackingEvents;

	public void addTrackingEvent(TrackingEvent event) {
		if (trackingEvents == null)
			trackingEvents = new ArrayList<TrackingEvent>();
		trackingEvents.add(event);
	}

	public String getBreakId() {
		return breakId;
	}

	public String getBreakType() {
		return breakType;
	}

	public Long getTimeOffset() {
		return timeOffset;
	}

	public AdSource getAdSource() {
		return adSource;
	}

	/**
	 * Null when no event was added, rather than an empty list.
	 */
	public List<TrackingEvent> getTrackingEvents() {
		return trackingEvents;
	}

	public void setBreakId(String breakId) {
		this.breakId = breakId;
	}

	public void setBreakType(String breakType) {
		this.breakType = breakType;
	}

	public void setTimeOffset(Long timeOffset) {
		this.timeOffset = timeOffset;
	}

	public void setAdSource(AdSource adSource) {
		this.adSource = adSource;
	}
}

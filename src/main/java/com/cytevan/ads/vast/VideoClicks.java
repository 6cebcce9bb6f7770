/*
 * Holds the click-through URL and the click-tracking and custom-click URL lists for a creative.
 * The two lists are created on their first add, and their getters return null until then.
 */
package com.cytevan.ads.vast;

import java.util.ArrayList;
import java.util.List;

public final class VideoClicks {

	private TrackingUrl clickThrough;
	private List<TrackingUrl> clickTrackings;
	private List<TrackingUrl> customClicks;

	/**
	 * Each add appends, so duplicates are kept and order follows the order of the calls.
	 */
	public void addClickTracking(TrackingUrl tracking) {
		if (this.clickTrackings == null)
			this.clickTrackings = new ArrayList<TrackingUrl>();

		this.clickTrackings.add(tracking);
	}

	public void addCustomClick(TrackingUrl tracking) {
		if (this.customClicks == null)
			this.customClicks = new ArrayList<TrackingUrl>();

		this.customClicks.add(tracking);
	}

	public TrackingUrl getClickThrough() {
		return this.clickThrough;
	}

	public List<TrackingUrl> getClickTrackings() {
		return this.clickTrackings;
	}

	public List<TrackingUrl> getCustomClicks() {
		return this.customClicks;
	}

	public void setClickThrough(TrackingUrl clickThrough) {
		this.clickThrough = clickThrough;
	}
}

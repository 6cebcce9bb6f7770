/*
 * Holds the fields that a creative shares with its subtypes, plus a list of tracking events that
 * grows as events are added.
 */
package com.cytevan.ads.vast;

import java.util.ArrayList;
import java.util.List;

public class Creative {
	private String adId;
	private String apiFramework;
	private String creativeId;
	private Integer sequence;
	private List<TrackingEvent> trackingEvents;

	public Creative() {
	}

	/**
	 * Copies each field, but the tracking-event list is shared by reference, so events added
	 * through either object appear in both.
	 */
	public Creative(Creative creative) {
			
		this.creativeId = creative.creativeId;
		this.sequence = creative.sequence;
		this.adId = creative.adId;
		this.apiFramework = creative.apiFramework;
		this.trackingEvents = creative.trackingEvents;
	}
	
	public void addTrackingEvent(TrackingEvent event){
		
		// The list is created on the first add, so getTrackingEvents returns null until then.
		if(trackingEvents == null){
			
			trackingEvents = new ArrayList<TrackingEvent>();
		}
		
		trackingEvents.add(event);
	}

	public List<TrackingEvent> getTrackingEvents() {
		return trackingEvents;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setApiFramework(String apiFramework) {
		this.apiFramework = apiFramework;
	}

	public void setCreativeId(String creativeId) {
		this.creativeId = creativeId;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

}

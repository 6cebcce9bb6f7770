/*
 * Mutable base that is filled through setters and add methods while a VAST ad is parsed.
 */
package com.cytevan.ads.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * What InLine and Wrapper ads share: id, sequence, error and impression URLs and creatives. Lists
 * stay null until their first entry.
 */
public class Ad {
	private String id;
	/**
	 * Boxed, so a missing sequence stays null rather than becoming 0.
	 */
	private Integer sequence;
	private List<String> errorUrls;
	private List<TrackingUrl> impressions;
	private List<Creative> creatives;

	public Ad() {
	}

	/**
	 * Copies the shared fields; the lists are shared, not copied.
	 */
	public Ad(Ad ad) {
		this.id = ad.id;
		this.sequence = ad.sequence;
		this.errorUrls = ad.errorUrls;
		this.impressions = ad.impressions;
		this.creatives = ad.creatives;
	}

	public void addErrorUrl(String url) {
		if (errorUrls == null)
			errorUrls = new ArrayList<String>();
		errorUrls.add(url);
	}

	public void addImpression(TrackingUrl impression) {
		if (impressions == null)
			impressions = new ArrayList<TrackingUrl>();
		impressions.add(impression);
	}

	public void addCreative(Creative creative) {
		if (creatives == null)
			creatives = new ArrayList<Creative>();
		creatives.add(creative);
	}

	public String getId() {
		return id;
	}

	public Integer getSequence() {
		return sequence;
	}

	/**
	 * The getters hand out the live lists, so a caller's changes show in the ad.
	 */
	public List<String> getErrorUrls() {
		return errorUrls;
	}

	public List<TrackingUrl> getImpressions() {
		return impressions;
	}

	public List<Creative> getCreatives() {
		return creatives;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
}

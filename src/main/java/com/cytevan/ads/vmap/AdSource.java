/*
 * Mutable holder filled through setters; both flags start true, and their setters keep a null as
 * true.
 */
package com.cytevan.ads.vmap;

import com.cytevan.ads.vast.Vast;

import java.util.List;

/**
 * A VMAP AdSource: either an inline VAST document or the URI of an ad tag, plus the error
 * tracking URLs of its break.
 */
public class AdSource {
	private String id;
	private boolean allowMultipleAds = true;
	private boolean followRedirects = true;
	private Vast vast;
	private String adTag;
	private List<String> errorTrackingUrls;

	public String getId() {
		return id;
	}

	public boolean isAllowMultipleAds() {
		return allowMultipleAds;
	}

	public boolean isFollowRedirects() {
		return followRedirects;
	}

	public Vast getVast() {
		return vast;
	}

	/**
	 * The AdTagURI, or null when the source carries its VAST inline.
	 */
	public String getAdTag() {
		return adTag;
	}

	public List<String> getErrorTrackingUrls() {
		return errorTrackingUrls;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAllowMultipleAds(Boolean allowMultipleAds) {
		// For example, null or TRUE gives true; only FALSE gives false.
		this.allowMultipleAds = allowMultipleAds == null || allowMultipleAds;
	}

	public void setFollowRedirects(Boolean followRedirects) {
		this.followRedirects = followRedirects == null || followRedirects;
	}

	public void setVast(Vast vast) {
		this.vast = vast;
	}

	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	/**
	 * Stored as given, not copied, so later changes to the caller's list show here.
	 */
	public void setErrorTrackingUrls(List<String> errorTrackingUrls) {
		this.errorTrackingUrls = errorTrackingUrls;
	}
}

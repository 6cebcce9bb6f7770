/*
 * Per-request HTTP settings: a timeout, a redirect flag, a language list and a header map, in
 * which the User-Agent is an ordinary header entry. By default the timeout is 0, redirects are
 * followed, and languages and headers are both null. The copy constructor and setLanguages copy
 * the collections they receive, but the getters hand out the live ones, so changes made through
 * them alter these options.
 */
package com.cytevan.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdsRequestOptions {
	
	private int timeout;
	private boolean followRedirects = true;
	private ArrayList<String> languages;
	private HashMap<String, String> headers;
		
	public AdsRequestOptions() {}

	protected AdsRequestOptions(AdsRequestOptions options) {
		this.followRedirects = options.followRedirects;
		this.timeout = options.timeout;
		this.headers = (options.headers != null) ? new HashMap<>(options.headers) : null;
		this.languages = (options.languages != null) ? new ArrayList<>(options.languages) : null;
	}
	
	public boolean getFollowRedirects() {
		return followRedirects;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	public ArrayList<String> getLanguages() {
		return languages;
	}
	
	public HashMap<String, String> getHeaders() {
		return headers;
	}
	
	public void setLanguages(List<String> languages) {
		this.languages = languages != null ? new ArrayList<>(languages) : null;
	}

	/**
	 * Set Content Advertisement HTTP User Agent
	 */
	public void setUserAgent(String userAgent) {
		// Null removes the header and keeps an existing map even if it becomes empty, while a
		// value creates the map on first use. Example: on fresh options, setUserAgent("A") gives
		// {User-Agent=A}, then setUserAgent(null) leaves {}, and getUserAgent returns null in both
		// the empty and the absent case.
		if(userAgent == null) {
			if(headers != null) {
				this.headers.remove("User-Agent");
			}
		} else {
			if(this.headers == null) {
				this.headers = new HashMap<>();
			}
			this.headers.put("User-Agent", userAgent);
		}
	}

	/**
	 * Get Content Advertisement HTTP User Agent
	 *
	 * @return The HTTP User Agent for Ads requests
	 */
	public String getUserAgent() {
		return headers == null ? null : headers.get("User-Agent");
	}
}

/*
 * Holds one ads HTTP request: its type, URL and options are fixed at construction, and its result
 * fields (body, response code, final URL, error, response time, finished flag) start empty and are
 * filled through the setters. Construction rejects a null type or a null or empty URL with
 * IllegalArgumentException, and it replaces null options with defaults.
 */
package com.cytevan.ads;

import com.cytavex.tools.requests.handlers.RequestErrors;

public class AdsRequest {
	
	private byte[] body;
	private boolean finished;
	private String finalUrl;
	/**
	 * Stays -1 until setResponseCode is called; the other result fields stay null, false or 0
	 * until they are set.
	 */
	private int responseCode = -1;
	private String url;
	private RequestType type;
	protected AdsRequestOptions options;
	private RequestErrors errorDetail;
	private long responseTime;
	
	public AdsRequest(RequestType type, String url, AdsRequestOptions options) {
		super();
		if (type == null || url == null || url.isEmpty()) {
			throw new IllegalArgumentException();
		}

		this.type = type;
		this.url = url;
		// The given options object is kept by reference, so later changes to it are seen by this
		// request.
		this.options = (options != null) ? options : new AdsRequestOptions();
	}
	
	public RequestErrors getError() {
		return errorDetail;
	}
	public int getResponseCode() {
		return responseCode;
	}
	public AdsRequestOptions getOptions() {
		return options;
	}
	public byte[] getBody() {
		return body;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public RequestType getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setError(RequestErrors error) {
		this.errorDetail = error;
	}

	public void setFinalUrl(String finalUrl) {
		this.finalUrl = finalUrl;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public enum RequestType {
		ADS_DOCUMENT, ADS_MEDIA, ADS_TRACKING;
	}
	

}

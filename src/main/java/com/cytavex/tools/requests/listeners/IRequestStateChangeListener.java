package com.cytavex.tools.requests.listeners;

import com.cytavex.tools.requests.handlers.RequestErrors;

import org.apache.http.Header;

/**
 * Lifecycle callbacks for a request, keyed by its internal id; see the variant that also passes
 * the Request.
 */
public interface IRequestStateChangeListener {
	/**
	 * Called when a request is about to start.
	 * @param requestId internal request id
	 * @param requestUrl the url which will be called
	 */
	public void onRequestStarted(int requestId, String requestUrl);
	/**
	 * Called when a request fails.
	 * 
	 * @param requestId internal id of the failing request
	 * @param errorCode the error classifying the failure
	 * @param errorMessage a description of the failure
	 * @param responseBody the response body sent by the server, if any
	 * @param responseHeaders the response headers sent by the server, if any
	 */
	public void onRequestFailed(int requestId, RequestErrors errorCode, String errorMessage, byte[] responseBody, Header[] responseHeaders);
	/**
	 * Called when a request succeeds.
	 * 
	 * @param requestId internal id of the request
	 * @param responseBody the body sent by the server as a result of the request
	 * @param requestUrl the url of the request
	 * @param responseHeaders the response headers sent by the server, if any
	 */
	public void onRequestSucceeded(int requestId, byte[] responseBody, String requestUrl, Header[] responseHeaders);
}

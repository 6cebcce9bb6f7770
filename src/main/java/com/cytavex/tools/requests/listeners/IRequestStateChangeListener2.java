package com.cytavex.tools.requests.listeners;

import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.handlers.RequestErrors;

import org.apache.http.Header;

/**
 * Variant of the IRequestStateChangeListener interface whose onRequestFailed
 * and onRequestSucceeded callbacks also receive the request which failed or succeeded.
 * @see IRequestStateChangeListener
 */
public interface IRequestStateChangeListener2 {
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
	 * @param failedRequest a reference to the request which failed
	 */
	public void onRequestFailed(int requestId, RequestErrors errorCode, String errorMessage, byte[] responseBody, Header[] responseHeaders, Request failedRequest);
	/**
	 * Called when a request succeeds.
	 * 
	 * @param requestId internal id of the request
	 * @param responseBody the body sent by the server as a result of the request
	 * @param requestUrl the url of the request
	 * @param responseHeaders the response headers sent by the server, if any
	 * @param succeededRequest a reference to the request which succeeded
	 */
	public void onRequestSucceeded(int requestId, byte[] responseBody, String requestUrl, Header[] responseHeaders, Request succeededRequest);
}

/*
 * Redirection callback that receives a request id, status code and new location, and returns a
 * boolean.
 */
package com.cytavex.tools.requests.listeners;

public interface IRequestRedirectionListener {
	public boolean onRedirection(int requestId, int statusCode, String newLocation);
}

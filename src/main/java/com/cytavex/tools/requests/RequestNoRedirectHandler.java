/*
 * Apache HttpClient redirect handler that refuses every redirect, so the client hands 3xx
 * responses back unchanged.
 */
package com.cytavex.tools.requests;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Lets the HTTP client follow no redirect: Request handles 3xx answers itself and asks its
 * redirection listener.
 */
@SuppressWarnings("deprecation")
public class RequestNoRedirectHandler implements RedirectHandler {

	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		// False for every response, so the client never asks for a location.
		return false;
	}

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		// Null location; present only to satisfy the interface.
		return null;
	}
}

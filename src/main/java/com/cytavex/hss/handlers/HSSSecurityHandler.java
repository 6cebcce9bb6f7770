package com.cytavex.hss.handlers;

import com.cytavex.hss.data.SecurityEvent;

import java.util.Map;

/**
 * Handler for security events.
 */
public abstract class HSSSecurityHandler
{
	/**
	 * Called with security info. Does nothing by default.
	 */
	public void reportSecurityInfo(int code, Map<String, Object> infos) {
	};

	/**
	 * Called with a security event.
	 *
	 * @param code The reported security event.
	 * @param message Message delivered along with the security event.
	 */
	public abstract void handleSecurityEvent(SecurityEvent code, String message);
}

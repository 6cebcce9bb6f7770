/*
 * Extends the status handler: after the base has handled any status element, each closing
 * "authorized" element sets the flag from its trimmed text, so the last such element wins.
 */
package com.cytavex.hss.xml;

/**
 * Reads whether the current network is authorized ("authorized" element, true/false) from the
 * answer of the network check; null when the answer has none.
 */
public class IsAuthorizedNetworkHandler extends ResponseStatusHandler {

	private Boolean authorized;

	@Override
	public void endElement(String uri, String localName, String qName) {
		super.endElement(uri, localName, qName);
		if ("authorized".equals(localName)) {
			String value = textBuffer.toString().trim();
			// Case-insensitive "true" or exactly "1" gives true; any other text, including blank,
			// gives false.
			authorized = value.equalsIgnoreCase("true") || value.equals("1");
		}
	}

	public Boolean isAuthorized() {
		return authorized;
	}
}

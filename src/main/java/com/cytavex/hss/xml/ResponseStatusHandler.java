/*
 * A SAX handler base that later handlers extend. startElement clears the shared text buffer and
 * takes the first status attribute seen, characters appends text, and endElement lets a status
 * element overwrite that value. Subclasses call super.endElement first, then read textBuffer for
 * their own elements.
 */
package com.cytavex.hss.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the handlers of the HSS servers' XML answers: keeps the text of the current element in
 * textBuffer and reads the answer's status (the "status" attribute of the root element, or a
 * "status" element); -1 until one is read.
 */
public class ResponseStatusHandler extends DefaultHandler {

	protected StringBuilder textBuffer = new StringBuilder();
	private int status = -1;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Cleared on every start tag, so at a leaf element's end tag it holds just that element's
		// text.
		textBuffer.setLength(0);
		String value = attributes.getValue("status");
		// Only the first status attribute counts; a later status element still replaces it in
		// endElement.
		if (value != null && status == -1) {
			status = parseStatus(value);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("status".equals(localName)) {
			status = parseStatus(textBuffer.toString());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		textBuffer.append(ch, start, length);
	}

	private static int parseStatus(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			// Text that is not a number maps to -1, the same as no status.
			return -1;
		}
	}

	public int getStatus() {
		return status;
	}
}

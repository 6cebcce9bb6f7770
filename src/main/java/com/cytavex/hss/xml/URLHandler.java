/*
 * Builds on the status handler: at each closing url or md5 element it stores the element's trimmed
 * text. Both stay null when the answer lacks them, and a repeated element replaces the earlier
 * value.
 */
package com.cytavex.hss.xml;

/**
 * Reads a library's download "url" and "md5" from a getLibUrl answer.
 */
public class URLHandler extends ResponseStatusHandler {

	private String url;
	private String md5;

	@Override
	public void endElement(String uri, String localName, String qName) {
		super.endElement(uri, localName, qName);
		if ("url".equals(localName)) {
			url = textBuffer.toString().trim();
		} else if ("md5".equals(localName)) {
			md5 = textBuffer.toString().trim();
		}
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}
}

/*
 * Parses a VMAP response into a Vmap document of ad breaks. Elements outside the root's namespace
 * are skipped, except inside VASTAdData: that whole subtree goes to a nested VastHandler.
 * vastDepth counts the elements open inside VASTAdData, so the VASTAdData end tag can be told
 * apart from their end tags, and the finished Vast is stored on the current AdSource. Each
 * AdSource end attaches the source to the open AdBreak, and each AdBreak end adds the break to the
 * document.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.vmap.AdBreak;
import com.cytevan.ads.vmap.AdSource;
import com.cytevan.ads.vmap.TrackingEvent;
import com.cytevan.ads.vmap.Vmap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler building a Vmap document (VMAP 1.x): its ad breaks, each with an inline VAST (parsed
 * by a nested VastHandler) or an ad tag URI, and its tracking events. A failure is kept as the
 * document's error (VMAP 1000 to 1002) and ends the parse.
 */
final class VmapHandler extends AbstractAdsHandler<Vmap> {
	private final StringBuilder text = new StringBuilder();
	private boolean expectingRoot;
	private AdBreak adBreak;
	private AdSource adSource;
	private String trackingEvent;
	private VastHandler vastHandler;
	/**
	 * The number of elements open inside VASTAdData; 0 means the next end tag closes VASTAdData
	 * itself.
	 */
	private int vastDepth;
	/**
	 * Set once the nested handler throws; its later events are dropped while the VMAP parse
	 * continues.
	 */
	private boolean vastFailed;

	VmapHandler(String baseUrl, AdsSession session, AdsLoaderContext context) {
		super(baseUrl, session, context);
		this.document = new Vmap(session);
	}

	@Override
	public void startDocument() {
		expectingRoot = true;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// the inline VAST of an AdSource goes to its own handler
		if (vastHandler != null) {
			try {
				// The first element inside VASTAdData starts the nested document, so the VAST root
				// check applies to that element.
				if (vastDepth++ == 0) {
					vastHandler.startDocument();
				}
				if (!vastFailed) {
					vastHandler.startElement(uri, localName, qName, attributes);
				}
			} catch (SAXException e) {
				// the inline VAST keeps its error; the VMAP goes on
				vastFailed = true;
			}
			return;
		}
		text.setLength(0);
		try {
			if (expectingRoot) {
				if (!"VMAP".equals(localName)) {
					fail(EventCode.VMAP_ERROR_1000, new AdsDocumentSchemaException("Invalid document type"));
				}
				expectingRoot = false;
				namespace = uri;
				Float version = Float.valueOf(getAttribute("version", uri, attributes, true));
				if (version < 1.0f || version >= 2.0f) {
					fail(EventCode.VMAP_ERROR_1001, new AdsDocumentVersionException());
				}
				document.setVersion(version);
			}
			else if (!namespace.equals(uri)) {
				return;
			}
			else if ("AdBreak".equals(localName)) {
				adBreak = new AdBreak();
				adBreak.setBreakId(getAttribute("breakId", uri, attributes, false));
				adBreak.setBreakType(getAttribute("breakType", uri, attributes, true));
				// breakType and timeOffset are read as required attributes; parseOffset turns the
				// offset into a position.
				adBreak.setTimeOffset(parseOffset(getAttribute("timeOffset", uri, attributes, true)));
			}
			else if ("AdSource".equals(localName) && adBreak != null) {
				adSource = new AdSource();
				adSource.setId(getAttribute("id", uri, attributes, false));
				String string = getAttribute("allowMultipleAds", uri, attributes, false);
				adSource.setAllowMultipleAds(string == null ? null : Boolean.valueOf(string));
				string = getAttribute("followRedirects", uri, attributes, false);
				adSource.setFollowRedirects(string == null ? null : Boolean.valueOf(string));
			}
			else if ("VASTAdData".equals(localName) && adSource != null) {
				// Given the VMAP's base URL, so relative URLs in the inline VAST resolve against
				// the VMAP URL.
				vastHandler = new VastHandler(baseUrl, session, helper);
				vastDepth = 0;
				vastFailed = false;
			}
			else if ("Tracking".equals(localName)) {
				trackingEvent = getAttribute("event", uri, attributes, false);
			}
		}
		catch (SAXException e) {
			throw e;
		}
		catch (Exception e) {
			fail(EventCode.VMAP_ERROR_1000, e);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (vastHandler != null) {
			if (!vastFailed) {
				vastHandler.characters(ch, start, length);
			}
		} else {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (vastHandler != null) {
			// Nested end tags go to the VAST handler, and the counter returns to 0 after the last
			// one.
			if (vastDepth > 0) {
				try {
					if (!vastFailed) {
						vastHandler.endElement(uri, localName, qName);
					}
				} catch (SAXException e) {
					vastFailed = true;
				}
				vastDepth--;
				return;
			}
			// end of VASTAdData
			vastHandler.endDocument();
			vastHandler.getDocument().setUrl(baseUrl);
			vastHandler.getDocument().setLoaded(true);
			adSource.setVast(vastHandler.getDocument());
			vastHandler = null;
			return;
		}
		String value = text.toString().trim();
		text.setLength(0);
		// namespace is still null if the root never opened.
		if (namespace == null || !namespace.equals(uri)) {
			return;
		}
		if ("AdTagURI".equals(localName) && adSource != null) {
			adSource.setAdTag(helper.resolve(baseUrl, value));
		}
		else if ("AdSource".equals(localName) && adBreak != null) {
			adBreak.setAdSource(adSource);
			// Cleared, so an AdTagURI outside any AdSource is ignored.
			adSource = null;
		}
		else if ("Tracking".equals(localName) && adBreak != null && trackingEvent != null) {
			adBreak.addTrackingEvent(new TrackingEvent(trackingEvent, value));
		}
		else if ("AdBreak".equals(localName) && adBreak != null) {
			document.addAdBreak(adBreak);
			adBreak = null;
		}
	}

	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		// An error already recorded by fail is kept; otherwise the XML syntax failure is reported
		// as error 1002.
		if (document.getError() == null) {
			document.setError(new AdsError(EventType.VMAP_ERROR, EventCode.VMAP_ERROR_1002));
		}
		throw e;
	}

	/**
	 * "start" and "end" give Long.MIN_VALUE and Long.MAX_VALUE, a clock time its milliseconds, a
	 * percentage that share of the session duration; other forms (#n) give null.
	 */
	private Long parseOffset(String value) {
		value = value.trim();
		if (value.equalsIgnoreCase("start")) {
			return Long.MIN_VALUE;
		} else if (value.equalsIgnoreCase("end")) {
			return Long.MAX_VALUE;
		} else if (value.endsWith("%")) {
			// Example: with a session duration of 600000, "25%" gives 150000 and "12.5%" gives
			// 75000.
			double percent = Double.parseDouble(value.substring(0, value.length() - 1));
			return (long) (session.getDuration() * percent / 100);
		} else if (value.startsWith("#")) {
			return null;
		}
		return helper.parseTime(value);
	}

	private void fail(EventCode code, Exception cause) throws SAXException {
		document.setError(new AdsError(EventType.VMAP_ERROR, code));
		throw new SAXParseException("VMAP parse error", null, cause);
	}
}

/*
 * Parses a VAST response event by event into a Vast document. startElement opens objects and reads
 * their attributes, characters buffers text, and endElement stores the trimmed text on whichever
 * Ad, Creative or MediaFile is open, adding finished creatives to their ad and finished ads to the
 * document. An Ad and a Creative start plain and are replaced by their InLine, Wrapper or Linear
 * form when those child elements open, so element order in the XML decides the type. Any exception
 * other than a SAXException becomes VAST error 101 and ends the parse.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.vast.Ad;
import com.cytevan.ads.vast.Creative;
import com.cytevan.ads.vast.InLine;
import com.cytevan.ads.vast.Linear;
import com.cytevan.ads.vast.MediaFile;
import com.cytevan.ads.vast.TrackingEvent;
import com.cytevan.ads.vast.TrackingUrl;
import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vast.VideoClicks;
import com.cytevan.ads.vast.Wrapper;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler building a Vast document (VAST 2 to 4): its InLine and Wrapper ads with their
 * linear creatives. A failure is kept as the document's error (VAST 100, 101 or 102) and also
 * ends the parse.
 */
final class VastHandler extends AbstractAdsHandler<Vast> {
	private final StringBuilder text = new StringBuilder();
	/**
	 * True from startDocument until the first element, which must be the VAST root.
	 */
	private boolean expectingRoot;
	/**
	 * The open Ad; null outside an Ad element, so the ad-level branches ignore stray elements.
	 */
	private Ad ad;
	private Creative creative;
	private String trackingEvent;
	/**
	 * Parsed by helper.parseTime; null when the offset attribute is missing or ends in %.
	 */
	private Long trackingOffset;
	/**
	 * The id attribute of the latest Impression or click element, paired with its text when the
	 * element ends.
	 */
	private String textId;
	private MediaFile mediaFile;

	VastHandler(String baseUrl, AdsSession session, AdsLoaderContext context) {
		super(baseUrl, session, context);
		this.stack = new ArrayDeque<Object>();
		this.document = new Vast(session);
	}

	@Override
	public void startDocument() {
		expectingRoot = true;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Because the buffer is cleared at every start tag, an element's value is only the text
		// after its last child, and text written before a child is lost.
		text.setLength(0);
		try {
			if (expectingRoot) {
				// A wrong root records error 101 and aborts through the exception fail throws.
				if (!"VAST".equals(localName)) {
					fail(EventCode.VAST_ERROR_101, new AdsDocumentSchemaException("Invalid document type"));
				}
				expectingRoot = false;
				namespace = uri;
				String string = getAttribute("version", uri, attributes, true);
				// A non-numeric version throws NumberFormatException, which the catch below turns
				// into error 101.
				Float version = Float.valueOf(string);
				// VAST 2.0 up to 4.x
				if (version < 2.0f || version >= 5.0f) {
					fail(EventCode.VAST_ERROR_102, new AdsDocumentVersionException());
				}
				document.setVersion(version);
				// The root needs no other handling, so the element branches below never run for
				// it.
				return;
			}

			if ("Ad".equals(localName)) {
				ad = new Ad();
				ad.setId(getAttribute("id", uri, attributes, false));
				String sequence = getAttribute("sequence", uri, attributes, false);
				// A sequence that is not an integer ends the parse with error 101.
				ad.setSequence(sequence == null ? null : Integer.valueOf(sequence.trim()));
			}
			else if ("InLine".equals(localName) && ad != null) {
				// Replaces the open Ad with an InLine built from it, so the Ad end tag sees an
				// InLine and adds it to the document.
				ad = new InLine(ad);
			}
			else if ("Wrapper".equals(localName) && ad != null) {
				Wrapper wrapper = new Wrapper(ad);
				wrapper.setFollowAdditionalWrappers(bool(getAttribute("followAdditionalWrappers", uri, attributes, false)));
				wrapper.setAllowMultipleAds(bool(getAttribute("allowMultipleAds", uri, attributes, false)));
				wrapper.setFallbackOnNoAd(bool(getAttribute("fallbackOnNoAd", uri, attributes, false)));
				ad = wrapper;
			}
			else if ("Creative".equals(localName) && ad != null) {
				creative = new Creative();
				creative.setCreativeId(getAttribute("id", uri, attributes, false));
				creative.setAdId(getAttribute("AdID", uri, attributes, false));
				creative.setApiFramework(getAttribute("apiFramework", uri, attributes, false));
				String sequence = getAttribute("sequence", uri, attributes, false);
				creative.setSequence(sequence == null ? null : Integer.valueOf(sequence.trim()));
			}
			else if ("Linear".equals(localName) && creative != null) {
				// Replaces the open Creative with a Linear; only a Linear accepts the VideoClicks
				// and MediaFile branches below.
				creative = new Linear(creative);
			}
			else if ("VideoClicks".equals(localName) && creative instanceof Linear) {
				((Linear) creative).setVideoClicks(new VideoClicks());
			}
			else if ("Tracking".equals(localName)) {
				trackingEvent = getAttribute("event", uri, attributes, false);
				String offset = getAttribute("offset", uri, attributes, false);
				// Percentage offsets are left null rather than resolved.
				trackingOffset = offset == null || offset.endsWith("%") ? null : helper.parseTime(offset);
			}
			else if ("Impression".equals(localName) || "ClickThrough".equals(localName)
					|| "ClickTracking".equals(localName) || "CustomClick".equals(localName)) {
				textId = getAttribute("id", uri, attributes, false);
			}
			else if ("MediaFile".equals(localName) && creative instanceof Linear) {
				mediaFile = new MediaFile();
				mediaFile.setMediaId(getAttribute("id", uri, attributes, false));
				mediaFile.setDelivery(getAttribute("delivery", uri, attributes, false));
				mediaFile.setMimeType(getAttribute("type", uri, attributes, false));
				mediaFile.setCodec(getAttribute("codec", uri, attributes, false));
				mediaFile.setApiFramework(getAttribute("apiFramework", uri, attributes, false));
				mediaFile.setWidth(integer(getAttribute("width", uri, attributes, false)));
				mediaFile.setHeight(integer(getAttribute("height", uri, attributes, false)));
				mediaFile.setBitrate(number(getAttribute("bitrate", uri, attributes, false)));
				mediaFile.setMinBitrate(number(getAttribute("minBitrate", uri, attributes, false)));
				mediaFile.setMaxBitrate(number(getAttribute("maxBitrate", uri, attributes, false)));
				mediaFile.setFileSize(number(getAttribute("fileSize", uri, attributes, false)));
				mediaFile.setScalable(bool(getAttribute("scalable", uri, attributes, false)));
				mediaFile.setMaintainAspectRatio(bool(getAttribute("maintainAspectRatio", uri, attributes, false)));
			}
		}
		catch (SAXException e) {
			throw e;
		}
		catch (Exception e) {
			fail(EventCode.VAST_ERROR_101, e);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String value = text.toString().trim();
		text.setLength(0);
		try {
			if ("Ad".equals(localName)) {
				// An Ad that never opened an InLine or a Wrapper is dropped.
				if (ad instanceof InLine || ad instanceof Wrapper) {
					document.addAd(ad);
				}
				ad = null;
			}
			else if ("Error".equals(localName)) {
				// An Error inside an Ad goes to that ad; at top level it becomes the document's
				// error URL.
				if (ad != null) {
					ad.addErrorUrl(value);
				} else {
					document.setErrorUrl(value);
				}
			}
			else if ("Impression".equals(localName) && ad != null && !value.isEmpty()) {
				ad.addImpression(new TrackingUrl(textId, value));
			}
			else if ("VASTAdTagURI".equals(localName) && ad instanceof Wrapper) {
				((Wrapper) ad).setVastAdTagUri(helper.resolve(baseUrl, value));
			}
			else if ("AdTitle".equals(localName) && ad instanceof InLine) {
				((InLine) ad).setAdTitle(value);
			}
			else if ("AdSystem".equals(localName) && ad instanceof InLine) {
				((InLine) ad).setAdSystem(value);
			}
			else if ("Description".equals(localName) && ad instanceof InLine) {
				((InLine) ad).setAdDescription(value);
			}
			else if ("Duration".equals(localName) && creative instanceof Linear) {
				((Linear) creative).setDuration(helper.parseTime(value));
			}
			else if ("Tracking".equals(localName) && creative != null && trackingEvent != null) {
				// The element's text becomes the tracking URL. Any open creative accepts tracking,
				// not only a Linear; a Tracking with no event attribute is dropped.
				creative.addTrackingEvent(new TrackingEvent(trackingEvent, value, trackingOffset));
			}
			else if (creative instanceof Linear && ((Linear) creative).getVideoClicks() != null
					&& ("ClickThrough".equals(localName) || "ClickTracking".equals(localName)
					|| "CustomClick".equals(localName))) {
				VideoClicks clicks = ((Linear) creative).getVideoClicks();
				TrackingUrl url = new TrackingUrl(textId, value);
				if ("ClickThrough".equals(localName)) {
					clicks.setClickThrough(url);
				} else if ("ClickTracking".equals(localName)) {
					clicks.addClickTracking(url);
				} else {
					clicks.addCustomClick(url);
				}
			}
			else if ("MediaFile".equals(localName) && mediaFile != null) {
				mediaFile.setUrl(helper.resolve(baseUrl, value));
				// Copies the Duration read so far, so a Duration element that comes after the
				// MediaFiles never reaches them.
				mediaFile.setDuration(((Linear) creative).getDuration());
				((Linear) creative).addMediaFile(mediaFile);
				// Cleared, so a later stray MediaFile end tag cannot add this file a second time.
				mediaFile = null;
			}
			else if ("Creative".equals(localName) && creative != null) {
				// A Creative that closes outside an Ad is discarded.
				if (ad != null) {
					ad.addCreative(creative);
				}
				creative = null;
			}
		}
		catch (Exception e) {
			fail(EventCode.VAST_ERROR_101, e);
		}
	}

	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		// Keeps an error already recorded; otherwise the XML syntax failure is reported as error
		// 100.
		if (document.getError() == null) {
			document.setError(new AdsError(EventType.VAST_ERROR, EventCode.VAST_ERROR_100));
		}
		throw e;
	}

	private void fail(EventCode code, Exception cause) throws SAXException {
		document.setError(new AdsError(EventType.VAST_ERROR, code));
		// The exception stops the parser; the error code is kept only on the document.
		throw new SAXParseException("VAST parse error", null, cause);
	}

	/**
	 * bool gives true only for "true" in any case and false for any other text; integer and number
	 * throw on non-numeric text, which becomes error 101.
	 */
	private static Boolean bool(String value) {
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	private static Integer integer(String value) {
		return value == null ? null : Integer.valueOf(value.trim());
	}

	private static Long number(String value) {
		return value == null ? null : Long.valueOf(value.trim());
	}
}

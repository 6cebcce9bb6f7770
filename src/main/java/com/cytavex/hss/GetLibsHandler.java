/*
 * Builds a list of Lib entries from a SAX-parsed XML response: startElement fills a new Lib from
 * the attributes of each named lib element, and endElement uses the element's trimmed text as its
 * URL and appends it to the list that getLibs returns. The text of a cert element goes to the
 * DeviceCapabilityChecker singleton. A libs element starts a fresh list and drops any entries
 * gathered before it.
 */
package com.cytavex.hss;

import android.text.TextUtils;

import com.cytavex.hss.data.Lib;
import com.cytavex.hss.xml.ResponseStatusHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GetLibsHandler extends ResponseStatusHandler {
	
	private List<Lib> libs = new ArrayList<Lib>();
	private Lib currentLib = null;
	
	@Override
	public void endElement(String uri, String localName,
			String qName) {
		super.endElement(uri, localName, qName);
		if(localName.equals("lib") && currentLib != null) {
			// Text that is only whitespace counts as empty here, so such a lib keeps the URL it
			// already had and is not pinned to one URL.
			if (!TextUtils.isEmpty(textBuffer.toString().trim())) {
				// set a url if present
				currentLib.setUrl(textBuffer.toString().trim());
				// force the lib to always use the same URL
				currentLib.setHasAlwaysSameUrl(true);
			}
			libs.add(currentLib);
		}
		else if(localName.equals("cert")) {
			// The certificate text is passed untrimmed, unlike the lib text.
			DeviceCapabilityChecker.getInstance().setCertificate(textBuffer.toString());
	    }
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		super.startElement(uri, localName, qName, attributes);

		if(localName.equals("libs")) {
			libs = new ArrayList<Lib>();
		}
		else if(localName.equals("lib")) {
			if(!TextUtils.isEmpty(attributes.getValue("name"))) {
				currentLib = new Lib(-1);
				if (attributes.getValue("id") != null) {
					// The id and type values go through Integer.parseInt, so a non-numeric value
					// throws NumberFormatException out of the handler. The encrypted flag is true
					// only for the exact string "true".
					currentLib.setId(Integer.parseInt(attributes.getValue("id")));
				}
				if (attributes.getValue("type") != null) {
					currentLib.setType(Integer.parseInt(attributes.getValue("type")));
				}
				if (attributes.getValue("encrypted") != null) {
					currentLib.setEncrypted(attributes.getValue("encrypted").equals("true"));
				}
				if (attributes.getValue("name") != null) {
					currentLib.setName(attributes.getValue("name"));
				}
				if (attributes.getValue("md5") != null) {
					currentLib.setMd5(attributes.getValue("md5"));
				}
			}
		}
	}

	public List<Lib> getLibs() {
		return libs;
	}
}

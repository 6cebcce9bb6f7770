/*
 * VMAP document tied to its AdsSession through AdsDocument; breaks are added one by one through
 * addAdBreak, and the version is set separately.
 */
package com.cytevan.ads.vmap;

import com.cytevan.ads.AdsDocument;
import com.cytevan.ads.AdsSession;

import java.util.ArrayList;
import java.util.List;

/**
 * A VMAP document: its ad breaks in document order.
 */
public class Vmap extends AdsDocument {
	/**
	 * Boxed, so a missing version stays null rather than becoming 0.
	 */
	private Float version;
	private List<AdBreak> adBreaks;

	public Vmap(AdsSession session) {
		super(session);
	}

	public void addAdBreak(AdBreak adBreak) {
		if (adBreaks == null)
			adBreaks = new ArrayList<AdBreak>();
		adBreaks.add(adBreak);
	}

	/**
	 * Null until the first break is added.
	 */
	public List<AdBreak> getAdBreaks() {
		// Handed out live, so callers see breaks added later.
		return adBreaks;
	}

	public Float getVersion() {
		return version;
	}

	public void setVersion(Float version) {
		this.version = version;
	}
}

package com.cytevan.ads.vast;

import com.cytevan.ads.AdsDocument;
import com.cytevan.ads.AdsSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ads of one document; the list is created only on the first addAd.
 */
public class Vast extends AdsDocument {

	private List<Ad> ads;
	private Float version;
	private String errorUrl;


	public void addAd(Ad ad) {

		if (this.ads == null)
			this.ads = new ArrayList<Ad>();

		this.ads.add(ad);
	}



	public Vast(AdsSession session) {

		super(session);
	}

	/**
	 * May return null; hasNoAds covers both null and empty.
	 */
	public List<Ad> getAds() {
		return this.ads;
	}

	public String getErrorUrl() {
		return this.errorUrl;
	}

	/**
	 * True for a list never created and for an empty one alike.
	 */
	public boolean hasNoAds() {

		return this.ads == null || this.ads.isEmpty();
	}

	/**
	 * A document is valid while no error was recorded on it.
	 */
	public boolean isValid() {
		return getError() == null;
	}

	/**
	 * The document's Error URL, where its errors are reported.
	 */
	public String getErrorTrackingUrl() {
		return this.errorUrl;
	}

	public Float getVersion() {
		return this.version;
	}

	public void setErrorUrl(String text) {
		this.errorUrl = text;
	}

	public void setVersion(Float text) {
		this.version = text;
	}

}

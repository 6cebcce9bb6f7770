/*
 * An Ad variant that carries system, title and description text, each null until set.
 */
package com.cytevan.ads.vast;

public final class InLine extends Ad {

	private String adSystem;
	private String adDescription;
	private String adTitle;

	public InLine() {

	}

	/**
	 * Copies the base Ad through super; the three text fields start null.
	 */
	public InLine(Ad ad) {

		super(ad);
	}

	public String getAdSystem() {
		return adSystem;
	}

	public String getAdDescription() {
		return adDescription;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdSystem(String adSystem) {
		
		this.adSystem = adSystem;
	}



	public void setAdDescription(String adDescription) {
		this.adDescription = adDescription;
	}


	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

}

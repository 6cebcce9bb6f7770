/*
 * Holds a parsed VAST document and exposes its tracking URLs.
 */
package com.cytevan.ads;

import com.cytevan.ads.vast.Vast;

import java.util.List;

public interface VastContainer {
	abstract void setVast(Vast vast);
	abstract Vast getVast();
	abstract List<String> getTrackingUrls();
}

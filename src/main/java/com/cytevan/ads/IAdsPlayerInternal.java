/*
 * Internal hooks to set the ad URL, load with request options and set the playing flag.
 */
package com.cytevan.ads;

public interface IAdsPlayerInternal {
	abstract void setAdUrl(String adUrl);
	abstract void load(AdsRequestOptions options);
	abstract void setPlaying(boolean isPlaying);
}

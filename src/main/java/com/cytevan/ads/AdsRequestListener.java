/*
 * Callbacks reporting an AdsRequest as completed or as failed.
 */
package com.cytevan.ads;

public interface AdsRequestListener {
	
	public void onRequestComplete(AdsRequest request);
	
	public void onRequestFailed(AdsRequest request);

}

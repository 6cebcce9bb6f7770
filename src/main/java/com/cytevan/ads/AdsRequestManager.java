/*
 * Contract for submitting and cancelling AdsRequests, with AdsRequestListeners registered to hear
 * the outcomes and release to end its use.
 */
package com.cytevan.ads;

public interface AdsRequestManager {
	
	public void addListener(AdsRequestListener listener);

	boolean submit(AdsRequest request, boolean force, boolean blocking);
	
	boolean cancel(AdsRequest request, boolean blocking);
	
	public void removeListener(AdsRequestListener listener);
	
	public void release();
}

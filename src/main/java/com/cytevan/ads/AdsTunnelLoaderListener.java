/*
 * Callbacks for tunnel positions, ready tunnels and end of loading per session.
 */
package com.cytevan.ads;

public interface AdsTunnelLoaderListener {
	void onTunnelPosition(AdsSession session, long position);
	void onTunnelReady(AdsSession session, AdTunnel tunnel);
	void onLoadComplete(AdsSession session);
}

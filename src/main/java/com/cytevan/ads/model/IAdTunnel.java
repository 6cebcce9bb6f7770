/*
 * Read-only view of one ad break: its ads, its placement, its start position and its duration.
 */
package com.cytevan.ads.model;

import java.util.List;

/**
 * An ad break (tunnel), as listeners see it.
 */
public interface IAdTunnel {
    enum TunnelType {
        PREROLL,
        MIDROLL,
        ENDROLL
    }

    List<IAd> getAds();

    TunnelType getType();

    long getStartPosition();

    long getDuration();
}
